package mentorcore.utilities.impl.boleto;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Bank slips (boletos) of titles.
 */
public class UtilityBoleto {

    /**
     * The active boleto of the title (BoletoTitulo with ativo = 1), or null when it has none.
     */
    public <T> T verificarBoletoTituloAtivo(Object titulo) {
        return (T) CoreBdUtil.getInstance().getSession()
                .createQuery("from BoletoTitulo b where b.titulo = :titulo and b.ativo = :ativo order by b.identificador desc")
                .setParameter("titulo", titulo)
                .setParameter("ativo", (short) 1)
                .setMaxResults(1)
                .uniqueResult();
    }
}
