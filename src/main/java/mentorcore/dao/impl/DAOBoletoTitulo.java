package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.BoletoTitulo;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

public class DAOBoletoTitulo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BoletoTitulo.class;
    }

    /**
     * Deletes the boleto of a title.
     */
    public void deletarTituloBoleto(BoletoTitulo boleto) throws ExceptionDatabase {
        delete(boleto);
    }
}
