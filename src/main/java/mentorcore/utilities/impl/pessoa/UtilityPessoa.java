package mentorcore.utilities.impl.pessoa;

import mentorcore.dao.CoreBaseDAO;

/**
 * People of the program by their role (cliente, fornecedor, colaborador...).
 */
public class UtilityPessoa {

    /**
     * A kind of person chosen by the user: its code and the DAO of the records of that kind.
     */
    public static class TipoPessoa {

        private final short tipoPessoa;
        private final String descricao;
        private final CoreBaseDAO dao;

        public TipoPessoa(short tipoPessoa, String descricao, CoreBaseDAO dao) {
            this.tipoPessoa = tipoPessoa;
            this.descricao = descricao;
            this.dao = dao;
        }

        public short getTipoPessoa() {
            return tipoPessoa;
        }

        public CoreBaseDAO getDao() {
            return dao;
        }

        @Override
        public String toString() {
            return descricao;
        }

        /**
         * The same kind given as the screens list it: code, DAO of its records, description.
         */
        public TipoPessoa(short tipoPessoa, CoreBaseDAO dao, String descricao) {
            this(tipoPessoa, descricao, dao);
        }
    }
}
