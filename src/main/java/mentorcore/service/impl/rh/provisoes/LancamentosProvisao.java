package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.ArrayList;
import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Accounting batch of the payroll provisions and RPAs: one batch dated on the period, one entry
 * per debit and credit pair, the accounts taken from the RH settings of the company.
 */
class LancamentosProvisao {

    private final LoteContabil lote;

    LancamentosProvisao(Date data, Empresa empresa) {
        lote = new LoteContabil();
        lote.setDataCadastro(new Date());
        lote.setDataLote(data);
        lote.setGrupoEmpresa(empresa.getEmpresaDados().getGrupoEmpresa());
        lote.setOrigem(ConstEnumOrigemLoteContabil.LANCAMENTO.getValue());
        lote.setIndicador(0);
        lote.setLancamentos(new ArrayList<>());
    }

    static EmpresaRh getEmpresaRh(Empresa empresa) {
        return (EmpresaRh) CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaRh e where e.empresa = :empresa")
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * A zero value adds nothing; a value with an account missing stops the batch, naming the
     * accounts to set.
     */
    void add(PlanoConta debito, PlanoConta credito, Double valor, String historico, String contas) throws ExceptionPlanoContaEventoNotFound {
        if (valor == null || ContatoFormatUtil.arrredondarNumero(valor, 2) <= 0) {
            return;
        }
        if (debito == null || credito == null) {
            throw new ExceptionPlanoContaEventoNotFound("Primeiro, informe na Empresa RH as contas de " + contas + ".");
        }
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setDataLancamento(lote.getDataLote());
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        l.setGerado((short) 1);
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
        l.setHistorico(historico);
        lote.getLancamentos().add(l);
    }

    /**
     * The batch, or null when no entry was made.
     */
    LoteContabil getLote() {
        return lote.getLancamentos().isEmpty() ? null : lote;
    }

    static double num(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
