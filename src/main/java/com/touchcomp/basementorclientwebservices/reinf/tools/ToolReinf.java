package com.touchcomp.basementorclientwebservices.reinf.tools;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.R1000;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Identifiers of the EFD-REINF events and taxpayer. */
public final class ToolReinf {

    private ToolReinf() {
    }

    /**
     * Event id as the REINF layout sets it: "ID", kind of registration (1 digit), registration
     * number (14 digits, zero-padded), date and time of generation (yyyyMMddHHmmss) and a
     * sequence (5 digits).
     */
    public static String getIdEvento(R1000 r1000, Date dataGeracao, int sequencia) {
        Empresa empresa = r1000.getEmpresa();
        String tipo = getTipoInscricaoEmpregador(empresa.getPessoa().getComplemento().getTipoPessoa());
        String nr = getNrInscricaoEmpresa(empresa);
        String nrCompleto = "1".equals(tipo) ? (nr + "000000").substring(0, 14) : String.format("%14s", nr).replace(' ', '0');
        return "ID" + tipo + nrCompleto + new SimpleDateFormat("yyyyMMddHHmmss").format(dataGeracao) + String.format("%05d", sequencia);
    }

    /** 1 for a company (CNPJ), 2 for a person (CPF); tipoPessoa is 0 for a company. */
    public static String getTipoInscricaoEmpregador(Short tipoPessoa) {
        return tipoPessoa != null && tipoPessoa == 1 ? "2" : "1";
    }

    /** The company's registration: the CNPJ root (8 digits) or the whole CPF. */
    public static String getNrInscricaoEmpresa(Empresa empresa) {
        String cnpj = empresa.getPessoa().getComplemento().getCnpj().replaceAll("\\D", "");
        return cnpj.length() == 14 ? cnpj.substring(0, 8) : cnpj;
    }
}
