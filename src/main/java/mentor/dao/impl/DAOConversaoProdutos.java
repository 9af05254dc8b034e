/*
 * Binds the generic CoreBaseDAO persistence operations to the ConversaoProdutos entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConversaoProdutos;

import mentorcore.dao.CoreBaseDAO;

public class DAOConversaoProdutos extends CoreBaseDAO{
    
    @Override
    public Class getVOClass() {
        return ConversaoProdutos.class;
    }
    
}
