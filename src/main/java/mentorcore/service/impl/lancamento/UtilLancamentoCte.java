package mentorcore.service.impl.lancamento;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;

import java.util.Date;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

public class UtilLancamentoCte {

    /**
     * Accounting entries of an issued CT-e, in its batch (kept and emptied, or new): the amount to
     * receive from the taker's client account to the freight revenue, and the ICMS from the tax
     * expense to the tax payable, as set in the transport accounting options. A cancelled CT-e,
     * or one without accounts to post to, keeps no batch (null).
     */
    public LoteContabil gerarLancamentos(Cte cte) {
        LoteContabil lote = cte.getLoteContabilFat();
        if (lote != null && lote.getLancamentos() != null) {
            for (Lancamento l : lote.getLancamentos()) {
                l.setLoteContabil(null);
                if (l.getIdentificador() != null) {
                    CoreBdUtil.getInstance().getSession().delete(l);
                }
            }
        }
        OpcoesContTransp opcoes = StaticObjects.getOpcoesContTransp();
        if (opcoes == null || cte.getEvtCTeCancelamento() != null || cte.getClienteTomador() == null
                || cte.getClienteTomador().getCliente() == null) {
            return null;
        }
        lote = new HelperLoteContabil().criaRecriaLoteContabil(lote, cte.getDataEmissao(), cte.getEmpresa(), ConstEnumOrigemLoteContabil.CTE);
        lote.setIndicador(0);
        String historico = "CT-e nr " + cte.getNumero() + " - " + cte.getClienteTomador().getPessoa().getNome();
        addLancamento(lote, cte, cte.getClienteTomador().getCliente().getPlanoConta(), opcoes.getPlanoContaReceitaCte(), cte.getVrReceber(), historico);
        if (cte.getCteVlrImpostos() != null) {
            addLancamento(lote, cte, opcoes.getPlanoContaIcmsCte(), opcoes.getPlanoContaIcmsRecolherCte(), cte.getCteVlrImpostos().getVrIcms(), "ICMS " + historico);
        }
        return lote.getLancamentos().isEmpty() ? null : lote;
    }

    private void addLancamento(LoteContabil lote, Cte cte, PlanoConta debito, PlanoConta credito, Double valor, String historico) {
        if (debito == null || credito == null || valor == null || valor <= 0) {
            return;
        }
        Lancamento l = new Lancamento();
        l.setDataLancamento(cte.getDataEmissao() != null ? cte.getDataEmissao() : new Date());
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(valor);
        l.setHistorico(historico.length() > 250 ? historico.substring(0, 250) : historico);
        l.setGerado((short) 1);
        l.setLoteContabil(lote);
        lote.getLancamentos().add(l);
    }
}
