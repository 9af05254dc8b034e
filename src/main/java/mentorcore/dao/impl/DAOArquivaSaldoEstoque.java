package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ArquivaSaldoEstoque;

import mentorcore.dao.CoreBaseDAO;

public class DAOArquivaSaldoEstoque extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ArquivaSaldoEstoque.class;
    }
}
