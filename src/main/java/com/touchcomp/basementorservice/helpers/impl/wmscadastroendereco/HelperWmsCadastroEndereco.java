package com.touchcomp.basementorservice.helpers.impl.wmscadastroendereco;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.WmsCadastroEndereco;
import com.touchcomp.basementor.model.vo.WmsEndereco;
import com.touchcomp.basementor.model.vo.WmsOpcoes;
import java.util.Date;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/**
 * WMS addresses: a code follows the mask of the WMS options, where each group of 9s is one level
 * ("99.999.99" has three levels: 2, 3 and 2 digits).
 */
@Component
public class HelperWmsCadastroEndereco {

    public Integer getNrNiveis(String mascara) {
        return mascara == null ? 0 : mascara.split("[^9]+").length;
    }

    /** The digits of the code placed in the mask ("0102003" in "99.999.99" is "01.020.03"). */
    public String getCodigoComMascara(String mascara, String codigo) {
        String digitos = codigo == null ? "" : codigo.replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (char m : mascara.toCharArray()) {
            if (i >= digitos.length()) {
                break;
            }
            if (m == '9') {
                sb.append(digitos.charAt(i++));
            } else {
                sb.append(m);
            }
        }
        return sb.toString();
    }

    /** Level of the code: how many groups of the mask it fills. */
    public Integer getNivel(String mascara, String codigo) {
        String masc = getCodigoComMascara(mascara, codigo);
        int nivel = 0;
        for (String g : masc.split("[^0-9]+")) {
            if (!g.isEmpty()) {
                nivel++;
            }
        }
        return nivel;
    }

    /** The code of the level above (the code without its last group); null for the first level. */
    public String getCodigoNivelSuperior(String mascara, String codigo) {
        String masc = getCodigoComMascara(mascara, codigo);
        int corte = Math.max(masc.lastIndexOf('.'), Math.max(masc.lastIndexOf('-'), masc.lastIndexOf('/')));
        return corte <= 0 ? null : masc.substring(0, corte);
    }

    /** An address at the last level holds goods (analytic); the others only group (synthetic). */
    public void defineSinteticoAnalitico(WmsEndereco endereco, Integer nrNiveis) {
        int nivel = endereco.getNivel() == null ? 0 : ((Number) endereco.getNivel()).intValue();
        endereco.setSinteticoAnalitico(nivel >= nrNiveis ? (short) 1 : (short) 0);
    }

    /** The company's address register, created with the options when it has none. */
    public WmsCadastroEndereco getCadastroEnderecoDefault(Empresa empresa, WmsOpcoes opcoes) {
        WmsCadastroEndereco c = (WmsCadastroEndereco) CoreBdUtil.getInstance().getSession()
                .createQuery("from WmsCadastroEndereco w where w.empresa = :empresa").setParameter("empresa", empresa)
                .setMaxResults(1).uniqueResult();
        if (c == null) {
            c = new WmsCadastroEndereco();
            c.setEmpresa(empresa);
            c.setDataCadastro(new Date());
        }
        return c;
    }
}
