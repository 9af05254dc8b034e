package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;

import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;

/**
 * Accounting of an RPA (receipt of an autonomous worker): the gross value as expense, credited
 * to the INSS and IRRF withheld and to the net value payable to the worker.
 */
public class UtilContabilizarRPA {

    public void gerarLancamentoRPA(GeracaoReciboRpa rpa) throws ExceptionPlanoContaEventoNotFound {
        EmpresaRh empresaRh = LancamentosProvisao.getEmpresaRh(rpa.getColaborador().getEmpresa());
        if (empresaRh == null) {
            throw new ExceptionPlanoContaEventoNotFound("Empresa RH não encontrada para a empresa do RPA.");
        }
        String historico = "RPA " + rpa.getColaborador().getPessoa().getNome();
        LancamentosProvisao lancamentos = new LancamentosProvisao(rpa.getDataPagamento(), rpa.getColaborador().getEmpresa());
        lancamentos.add(empresaRh.getPlanoContaDespesaRpa(), empresaRh.getPlanoContaInssRpa(), rpa.getVlrInss(),
                "INSS " + historico, "despesa e INSS a recolher de RPA");
        lancamentos.add(empresaRh.getPlanoContaDespesaRpa(), empresaRh.getPlanoContaIrrfRpa(), rpa.getVlrIrrf(),
                "IRRF " + historico, "despesa e IRRF a recolher de RPA");
        lancamentos.add(empresaRh.getPlanoContaDespesaRpa(), empresaRh.getPlanoContaRpaPagar(), rpa.getLiquido(),
                historico, "despesa e RPA a pagar");
        rpa.setLote(lancamentos.getLote());
    }
}
