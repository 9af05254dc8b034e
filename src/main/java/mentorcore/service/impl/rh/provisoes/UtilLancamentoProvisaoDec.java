package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoDec;

import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.tools.DateUtil;

/**
 * Accounting of a month's 13th salary provision: the provision, its INSS and its FGTS, each from
 * its expense account to its provision account.
 */
public class UtilLancamentoProvisaoDec {

    /**
     * A company with payroll tax relief (desoneração) provisions no employer INSS; when the INSS
     * provision account is adjusted ("1") the RAT, third-party and special retirement shares go
     * with the INSS. Null when the provision has no value.
     */
    public LoteContabil gerarLancamentos(ProvisaoDec provisao, String ajustarContaInssProvisao, Short possuiDesoneracao) throws ExceptionPlanoContaEventoNotFound {
        EmpresaRh empresaRh = LancamentosProvisao.getEmpresaRh(provisao.getEmpresa());
        if (empresaRh == null) {
            throw new ExceptionPlanoContaEventoNotFound("Empresa RH não encontrada para a empresa da provisão.");
        }
        boolean desonerada = possuiDesoneracao != null && possuiDesoneracao == 1;
        boolean ajustarInss = "1".equals(ajustarContaInssProvisao);
        double dec = 0.0;
        double inss = 0.0;
        double fgts = 0.0;
        for (ItemProvisaoDec item : provisao.getItens()) {
            dec += LancamentosProvisao.num(item.getVlrDec());
            if (!desonerada) {
                inss += LancamentosProvisao.num(item.getVlrInssEmpresa());
            }
            if (ajustarInss) {
                inss += LancamentosProvisao.num(item.getVlrRat()) + LancamentosProvisao.num(item.getVlrInssTerceiros())
                        + LancamentosProvisao.num(item.getVlrAposentadoria25Anos());
            }
            fgts += LancamentosProvisao.num(item.getVlrFgts());
        }
        String mes = DateUtil.dateToStr(provisao.getPeriodo(), "MM/yyyy");
        LancamentosProvisao lancamentos = new LancamentosProvisao(provisao.getPeriodo(), provisao.getEmpresa());
        lancamentos.add(empresaRh.getPlanoContaDespProvisaoDec(), empresaRh.getPlanoContaProvisaoDec(), dec,
                "PROVISAO 13 SALARIO " + mes, "despesa e provisão de 13º salário");
        lancamentos.add(empresaRh.getPlanoContaDespInssProvisao(), empresaRh.getPlanoContaInssProvisao(), inss,
                "PROVISAO INSS 13 SALARIO " + mes, "despesa e provisão de INSS");
        lancamentos.add(empresaRh.getPlanoContaDespFgtsProvisao(), empresaRh.getPlanoContaFgtsProvisao(), fgts,
                "PROVISAO FGTS 13 SALARIO " + mes, "despesa e provisão de FGTS");
        return lancamentos.getLote();
    }
}
