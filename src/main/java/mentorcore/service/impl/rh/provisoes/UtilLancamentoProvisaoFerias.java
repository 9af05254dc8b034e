package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;

import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.tools.DateUtil;

/**
 * Accounting of a month's vacation provision: vacation pay with its third, its INSS and its
 * FGTS, each from its expense account to its provision account.
 */
public class UtilLancamentoProvisaoFerias {

    /**
     * A company with payroll tax relief (desoneração) provisions no employer INSS; when the INSS
     * provision account is adjusted ("1") the RAT, third-party and special retirement shares go
     * with the INSS. Null when the provision has no value.
     */
    public LoteContabil contabilizarProvisaoFerias(ProvisaoFerias provisao, String ajustarContaInssProvisao, Short possuiDesoneracao) throws ExceptionPlanoContaEventoNotFound {
        EmpresaRh empresaRh = LancamentosProvisao.getEmpresaRh(provisao.getEmpresa());
        if (empresaRh == null) {
            throw new ExceptionPlanoContaEventoNotFound("Empresa RH não encontrada para a empresa da provisão.");
        }
        boolean desonerada = possuiDesoneracao != null && possuiDesoneracao == 1;
        boolean ajustarInss = "1".equals(ajustarContaInssProvisao);
        double ferias = 0.0;
        double inss = 0.0;
        double fgts = 0.0;
        for (ItemProvisaoFerias item : provisao.getItens()) {
            ferias += LancamentosProvisao.num(item.getVlrFerias()) + LancamentosProvisao.num(item.getVlrFerias13());
            if (!desonerada) {
                inss += LancamentosProvisao.num(item.getVlrInssEmpresa());
            }
            if (ajustarInss) {
                inss += LancamentosProvisao.num(item.getVlrRat()) + LancamentosProvisao.num(item.getVlrInssTerceiros())
                        + LancamentosProvisao.num(item.getVlrAposentadoria25());
            }
            fgts += LancamentosProvisao.num(item.getVlrFgts());
        }
        String mes = DateUtil.dateToStr(provisao.getPeriodo(), "MM/yyyy");
        LancamentosProvisao lancamentos = new LancamentosProvisao(provisao.getPeriodo(), provisao.getEmpresa());
        lancamentos.add(empresaRh.getPlanoContaDespProvisaoFerias(), empresaRh.getPlanoContaProvisaoFerias(), ferias,
                "PROVISAO FERIAS " + mes, "despesa e provisão de férias");
        lancamentos.add(empresaRh.getPlanoContaDespInssProvisao(), empresaRh.getPlanoContaInssProvisao(), inss,
                "PROVISAO INSS FERIAS " + mes, "despesa e provisão de INSS");
        lancamentos.add(empresaRh.getPlanoContaDespFgtsProvisao(), empresaRh.getPlanoContaFgtsProvisao(), fgts,
                "PROVISAO FGTS FERIAS " + mes, "despesa e provisão de FGTS");
        return lancamentos.getLote();
    }
}
