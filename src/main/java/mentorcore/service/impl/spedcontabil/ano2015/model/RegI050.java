/*
 * Holds one account of the chart for the accounting bookkeeping export: the constructor derives
 * the indicator, level and parent code from the query's values, and the two lists of child
 * registers are attached afterwards through their setters.
 */
package mentorcore.service.impl.spedcontabil.ano2015.model;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import java.util.Date;
import java.util.List;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

/**
 * Account of the chart of accounts (register I050), with its referenced plans (I051) and agglutination codes (I052).
 */
public class RegI050 {

    private Date dataInclusaoAlt;
    private String codNatureza;
    private char indicadorConta;
    private char nivelConta;
    private String codigoContaSuperior;
    private String nomeDaConta;
    private String codigoConta;
    /**
     * Raw list, null until setPlanosReferenciados runs; nothing checks that its elements are
     * RegI051.
     */
    private List planosReferenciados;
    /**
     * Raw list, null until setCodigosAglutinacao runs; nothing checks that its elements are
     * RegI052.
     */
    private List codigosAglutinacao;

    /**
     * Built by the chart query: a synthetic marca gives indicator 'S', any other 'A'; level and
     * parent code come from the code itself.
     */
    public RegI050(Date dataInclusaoAlt, String natOperacao, Integer marca, String codigo, String descricao) {
        this.dataInclusaoAlt = dataInclusaoAlt;
        this.codNatureza = natOperacao;
        // The indicator is 'S' only when marca matches the synthetic value; any other value,
        // including the analytic one, gives 'A'.
        this.indicadorConta = marca == EnumConstSinteticoAnalitico.SINTETICO.getValueInt() ? 'S' : 'A';
        this.codigoConta = codigo;
        this.nomeDaConta = descricao;
        // The level is worked out from the account code alone, so an account's level always
        // follows its code rather than any stored field.
        this.nivelConta = UtilityPlanoConta.getNivelPlanoContaChar(codigo);
        // The numeric level is computed again here because the parent lookup needs it alongside
        // the code; the parent code therefore also depends only on the code.
        this.codigoContaSuperior = UtilityPlanoConta.getCodigoPlanoContaSuperior(UtilityPlanoConta.getNivelPlanoConta(codigo), codigo);
    }

    public Date getDataInclusaoAlt() {
        return dataInclusaoAlt;
    }

    public String getCodNatureza() {
        return codNatureza;
    }

    public char getIndicadorConta() {
        return indicadorConta;
    }

    public char getNivelConta() {
        return nivelConta;
    }

    public String getCodigoContaSuperior() {
        return codigoContaSuperior;
    }

    public String getNomeDaConta() {
        return nomeDaConta;
    }

    public String getCodigoConta() {
        return codigoConta;
    }

    public List getPlanosReferenciados() {
        return planosReferenciados;
    }

    public void setPlanosReferenciados(List planosReferenciados) {
        this.planosReferenciados = planosReferenciados;
    }

    public List getCodigosAglutinacao() {
        return codigosAglutinacao;
    }

    public void setCodigosAglutinacao(List codigosAglutinacao) {
        this.codigosAglutinacao = codigosAglutinacao;
    }
}
