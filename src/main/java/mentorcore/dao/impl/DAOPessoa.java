package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Pessoa;

import mentorcore.dao.CoreBaseDAO;

public class DAOPessoa extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Pessoa.class;
    }

    /**
     * The first person with that CPF or CNPJ (as stored), or null.
     */
    public Pessoa pesquisarPessoaCpfCnpj(String cpfCnpj) {
        return (Pessoa) getSession().createQuery("from Pessoa p where p.complemento.cnpj = :cnpj order by p.identificador")
                .setParameter("cnpj", cpfCnpj)
                .setMaxResults(1)
                .uniqueResult();
    }
}
