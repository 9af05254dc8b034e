/*
 * Holds one chart-of-accounts row and derives the synthetic/analytic flag, the level and the
 * parent account code from the raw constructor inputs. It can also carry a single RegI051 that
 * links the account to codigoContaSped and a responsible entity code. Equality and hashing use
 * only the account code, so instances with the same code collapse in hash-based collections.
 */
package mentor.service.impl.spedfcont.model;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

public class RegI050 {

    private Date dataInclusaoAlt;
    private String codNatureza;
    private char indicadorConta;
    private char nivelConta;
    private String codigoContaSuperior;
    private String nomeDaConta;
    private String codigoConta;
    /**
     * Stays null unless the constructor received a codEnt that is not blank, so readers must
     * handle null rather than expect an empty list.
     */
    private List planosReferenciados;

    public RegI050(Date dataInclusaoAlt, String natOperacao, Integer marca, String codigo, String descricao, String codigoContaSped, String codEnt) {
        this.dataInclusaoAlt = dataInclusaoAlt;
        this.codNatureza = natOperacao;
        this.nomeDaConta = descricao;
        this.codigoConta = codigo;
        // marca is unboxed for the == comparison, so a null marca throws NullPointerException. A
        // value equal to SINTETICO's int gives 'S' and any other value gives 'A'.
        this.indicadorConta = marca == EnumConstSinteticoAnalitico.SINTETICO.getValueInt() ? 'S' : 'A';
        // The level and the parent code are both computed from codigo by static UtilityPlanoConta
        // methods, and the parent lookup depends on the level computed from that same code.
        this.nivelConta = UtilityPlanoConta.getNivelPlanoContaChar(codigo);
        CoreUtilityFactory.getUtilityPlanoConta();
        this.codigoContaSuperior = UtilityPlanoConta.getCodigoPlanoContaSuperior(UtilityPlanoConta.getNivelPlanoConta(codigo), codigo);

        // A codEnt made only of whitespace, such as "  ", fails the trimmed-length check, so no
        // RegI051 is built.
        if (codEnt != null && codEnt.trim().length() > 0) {
            RegI051 regI051 = new RegI051();
            regI051.setCodConta(codigoContaSped);
            regI051.setCodEntResp(codEnt);
            List planos = new ArrayList();
            planos.add(regI051);
            this.planosReferenciados = planos;
        }
    }

    public Date getDataInclusaoAlt() {
        return dataInclusaoAlt;
    }

    public void setDataInclusaoAlt(Date dataInclusaoAlt) {
        this.dataInclusaoAlt = dataInclusaoAlt;
    }

    public String getCodNatureza() {
        return codNatureza;
    }

    public void setCodNatureza(String codNatureza) {
        this.codNatureza = codNatureza;
    }

    public char getIndicadorConta() {
        return indicadorConta;
    }

    public void setIndicadorConta(char indicadorConta) {
        this.indicadorConta = indicadorConta;
    }

    public char getNivelConta() {
        return nivelConta;
    }

    public void setNivelConta(char nivelConta) {
        this.nivelConta = nivelConta;
    }

    public String getCodigoContaSuperior() {
        return codigoContaSuperior;
    }

    public void setCodigoContaSuperior(String codigoContaSuperior) {
        this.codigoContaSuperior = codigoContaSuperior;
    }

    public String getNomeDaConta() {
        return nomeDaConta;
    }

    public void setNomeDaConta(String nomeDaConta) {
        this.nomeDaConta = nomeDaConta;
    }

    @Override
    public int hashCode() {
        // Uses only codigoConta, consistent with equals. A null code makes both hashCode and
        // equals throw NullPointerException.
        return this.getCodigoConta().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RegI050) {
            RegI050 other = (RegI050) obj;
            return this.getCodigoConta().equals(other.getCodigoConta());
        } else if (obj instanceof String) {
            return this.getCodigoConta().equals(obj);
        } else {
            // Any other type falls back to identity comparison.
            return super.equals(obj);
        }
    }

    public String getCodigoConta() {
        return codigoConta;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public List getPlanosReferenciados() {
        return planosReferenciados;
    }

    public void setPlanosReferenciados(List planosReferenciados) {
        this.planosReferenciados = planosReferenciados;
    }
}
