package mentor.service.impl.dirf.util.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One PSE register of the DIRF file: a health plan operator (CNPJ, name, ANS code) and the
 * holders of the plan with what each paid in the year.
 */
public class BlocoPSE {

    private String cnpj;
    private String nomeEmpresarial;
    private String codigoANS;
    private List<BlocoTPSE> titularesPlano = new ArrayList<>();

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getNomeEmpresarial() {
        return nomeEmpresarial;
    }

    public void setNomeEmpresarial(String nomeEmpresarial) {
        this.nomeEmpresarial = nomeEmpresarial;
    }

    public String getCodigoANS() {
        return codigoANS;
    }

    public void setCodigoANS(String codigoANS) {
        this.codigoANS = codigoANS;
    }

    public List<BlocoTPSE> getTitularesPlano() {
        return titularesPlano;
    }

    public void setTitularesPlano(List<BlocoTPSE> titularesPlano) {
        this.titularesPlano = titularesPlano;
    }
}
