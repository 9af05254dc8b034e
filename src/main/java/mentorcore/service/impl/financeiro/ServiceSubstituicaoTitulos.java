/*
 * Saves a renegotiation of titles and settles the titles it replaces, in one call. The input is
 * checked before the session is used, and each generated title is pointed back at the
 * renegotiation. One settlement group is built with a single form of code 8, holding one
 * settlement per replaced title for that title's whole open balance. Each replaced title's balance
 * is then zeroed. The group is merged before the renegotiation, so the renegotiation refers to the
 * managed group.
 */
package mentorcore.service.impl.financeiro;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Renegotiation (substitution) of titles: the new titles replace the old ones, which are settled
 * as renegotiated.
 */
public class ServiceSubstituicaoTitulos extends CoreService {

    /**
     * The same code 8 is shown as "Renegociação" by the supplier settlement listing, so
     * settlements made here appear there under that name.
     */
    private static final short FORMA_PAGAMENTO_RENEGOCIACAO = 8;

    /**
     * Saves the renegotiation ("renegociacaoTitulos") with its generated titles and settles the
     * replaced titles ("titulos") in one group of settlements of the kind renegotiation, dated on
     * the settlement date of the renegotiation; answers the saved renegotiation.
     */
    public RenegociacaoTitulos saveRenegociacaoTituloAndBaixaRenegociacao(CoreRequestContext request) throws ExceptionService {
        RenegociacaoTitulos vo = request.getAttribute("renegociacaoTitulos");
        List<Titulo> titulos = request.getAttribute("titulos");
        // An empty request fails before anything is merged, so nothing is stored.
        if (titulos == null || titulos.isEmpty()) {
            throw new ExceptionService("Informe os títulos a serem renegociados.");
        }
        if (vo.getTitulosGerados() == null || vo.getTitulosGerados().isEmpty()) {
            throw new ExceptionService("Gere os novos títulos da renegociação.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        if (vo.getLote() != null) {
            // merge returns the managed copy while the argument stays detached, so the
            // renegotiation is repointed at the copy.
            vo.setLote((LoteContabil) s.merge(vo.getLote()));
        }
        // Sets the back-reference so that each generated title refers to this renegotiation.
        for (Titulo t : vo.getTitulosGerados()) {
            t.setRenegociacaoTitulos(vo);
        }

        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setDataCadastro(new Date());
        // Without a settlement date on the renegotiation, the group is dated now. Without a
        // company, the request's "empresa" attribute is used.
        grupo.setDataLiquidacao(vo.getDataBaixaTitulo() != null ? vo.getDataBaixaTitulo() : new Date());
        grupo.setEmpresa(vo.getEmpresa() != null ? vo.getEmpresa() : request.getAttribute("empresa"));
        grupo.setPagRec(vo.getPagRec());
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupo);
        forma.setAgrupamento((short) 0);
        forma.setFormaPagamento(FORMA_PAGAMENTO_RENEGOCIACAO);
        forma.setBaixaTitulo(new ArrayList<>());
        grupo.setGrupoDeBaixaFormas(new ArrayList<>());
        grupo.getGrupoDeBaixaFormas().add(forma);
        for (Titulo old : titulos) {
            Titulo t = (Titulo) s.merge(old);
            // A null balance counts the title as fully open. A title worth 150.0 with a null
            // balance settles 150.0; with a balance of 40.0 it settles 40.0.
            Double saldo = t.getValorSaldo() != null ? t.getValorSaldo() : t.getValor();
            BaixaTitulo b = new BaixaTitulo();
            b.setTitulo(t);
            b.setValor(saldo);
            b.setTotalOperacao(saldo);
            b.setGrupoDeBaixaFormas(forma);
            forma.getBaixaTitulo().add(b);
            // The balance is zeroed on the merged, managed instance, so the change is flushed with
            // the session. The caller's title object keeps its old balance.
            t.setValorSaldo(0.0);
        }
        vo.setGrupoDeBaixa((GrupoDeBaixa) s.merge(grupo));
        return (RenegociacaoTitulos) s.merge(vo);
    }
}
