/*
 * Holds the base HQL of the CT-e listings and the pieces of their order by clauses. consulta
 * starts the query with the issue date and company ranges, each listing service chains its own
 * filters and an order by, and quebra and ordem build that clause.
 */
package mentorcore.service.impl.transportador;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.report.ConsultaListagem;

/**
 * The query of the CT-e listings: number, date, service taker, sender and addressee with their
 * cities and states, representative, invoice and values; the company and issue date filters.
 */
final class ConsultaCte {

    /**
     * Each association is a left join, so a CT-e without a taker, representative, invoice or tax
     * values still appears, with nulls in those keys. The closing where 1 = 1 lets every appended
     * condition begin with and, whatever filters are on.
     */
    private static final String CONSULTA = "select new map(c.numero as numero, c.serie as serie, c.dataEmissao as dataEmissao,"
            + " tomP.nome as tomador, cidTom.descricao as cidadeTomador, ufTom.sigla as ufTomador,"
            + " rem.descricao as remetente, cidRem.descricao as cidadeRemetente, ufRem.sigla as ufRemetente,"
            + " dest.descricao as destinatario, cidDest.descricao as cidadeDestinatario, ufDest.sigla as ufDestinatario,"
            + " repP.nome as representante, fat.identificador as fatura, fat.dataVencimento as vencimentoFatura,"
            + " imp.vrPrestacao as valorPrestacao, imp.vrIcms as valorIcms, e.identificador as idEmpresa)"
            + " from Cte c left join c.empresa e left join c.clienteTomador tom left join tom.pessoa tomP"
            + " left join tomP.endereco tomEnd left join tomEnd.cidade cidTom left join cidTom.uf ufTom"
            + " left join c.remetenteDestinatario rd left join rd.pessoaRemetente rem left join rem.endereco remEnd"
            + " left join remEnd.cidade cidRem left join cidRem.uf ufRem left join rd.pessoaDestinatario dest"
            + " left join dest.endereco destEnd left join destEnd.cidade cidDest left join cidDest.uf ufDest"
            + " left join c.representante rep left join rep.pessoa repP left join c.faturaCte fat"
            + " left join c.cteVlrImpostos imp left join imp.incidenciaIcms inc left join c.tipoOperacaoCte tpo"
            + " left join c.unidadeFatTransporteExpedidor exp left join c.unidadeFatTransporteRecebedor rec where 1 = 1";

    private ConsultaCte() {
    }

    /**
     * Each faixa pairs a flag attribute with the column to compare and the attributes that hold
     * the first and last values.
     */
    static ConsultaListagem consulta(CoreRequestContext request) {
        return new ConsultaListagem(request, CONSULTA)
                .faixa("FILTRAR_DATA_EMISSAO", "c.dataEmissao", "DATA_EMISSAO_INICIAL", "DATA_EMISSAO_FINAL")
                .faixa("FILTRAR_EMPRESA", "e.identificador", "EMPRESA_INICIAL", "EMPRESA_FINAL");
    }

    /**
     * The order of the city (or state) break: 0 service taker, 1 sender, 2 addressee, other none.
     */
    static String quebra(Short quebra, String tomador, String remetente, String destinatario) {
        // With no break chosen, the order by starts directly with the columns of ordem.
        if (quebra == null) {
            return "";
        }
        // The chosen column keeps a trailing comma so the next columns can follow. For example, 1
        // with the city columns gives "cidRem.descricao, ", and with ordem(null) the clause
        // becomes order by cidRem.descricao, c.numero.
        switch (quebra) {
            case 0:
                return tomador + ", ";
            case 1:
                return remetente + ", ";
            case 2:
                return destinatario + ", ";
            default:
                return "";
        }
    }

    /**
     * 0 by number, 1 by issue date.
     */
    static String ordem(Short ordenacao) {
        // Null, and any value but 1, orders by number alone.
        return ordenacao != null && ordenacao == 1 ? "c.dataEmissao, c.numero" : "c.numero";
    }
}
