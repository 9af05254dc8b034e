/*
 * Declares ApuracaoLocacaoIndividualFrame, a GUI frame class, as its value class for the inherited
 * CoreBaseDAO operations.
 */
package mentor.dao.impl;

import mentor.gui.frame.locacao.apuracaolocacaoindividual.ApuracaoLocacaoIndividualFrame;

import mentorcore.dao.CoreBaseDAO;

public class DAOApuracaoLocacaoIndividual extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ApuracaoLocacaoIndividualFrame.class;
    }

}
