/*
 * Applies percentage changes to the stored freight component values of the senders and recipients
 * of one operation type, and keeps a record of each value before and after. Saving builds those
 * records and changes the values in place, then persists the update. Deleting uses the same
 * records to put the old values back before removing the update.
 */
package mentor.service.impl.atualizaprecosremdest;

import com.touchcomp.basementor.model.vo.AtualizaPrecosRemDest;
import com.touchcomp.basementor.model.vo.CompFreteAtualPrecos;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.RemDestAtualPrecos;
import com.touchcomp.basementor.model.vo.RemDestAtualPrecosCompFrete;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceAtualizaPrecosRemDest extends Service {

    public static final String SALVA_ATUALIZA_PRECOS_REM_DEST = "salvaAtualizaPrecosRemDest";
    public static final String DELETAR_ATUALIZA_PRECOS_REM_DEST = "deletarAtualizaPrecosRemDest";

    /**
     * The records have to be built before saveOrUpdate, because they are attached to the object
     * through setRemDestAtualPrecos and are saved with it.
     */
    public Object salvaAtualizaPrecosRemDest(CoreRequestContext c) throws ExceptionDatabase {
        AtualizaPrecosRemDest vo = (AtualizaPrecosRemDest) c.getAttribute("vo");
        atualizaPrecos(vo);
        vo = (AtualizaPrecosRemDest) DAOFactory.getInstance().getDAOAtualizaPrecosRemDest().saveOrUpdate(vo);
        return vo;
    }

    /**
     * The old values are restored first, because the restore reads the records that the delete
     * removes.
     */
    public Object deletarAtualizaPrecosRemDest(CoreRequestContext c) throws ExceptionDatabase {
        AtualizaPrecosRemDest vo = (AtualizaPrecosRemDest) c.getAttribute("vo");
        atualizaPrecosAntigos(vo);
        DAOFactory.getInstance().getDAOAtualizaPrecosRemDest().delete(vo);
        return null;
    }

    /**
     * Replaces the object's record list with a new one that has one entry per sender or recipient
     * of the operation type, including those with no matching component. Calling it twice starts
     * again from values the first call already raised.
     */
    private void atualizaPrecos(AtualizaPrecosRemDest vo) {
        List<RemetenteDestinatarioFrete> l = DAOFactory.getInstance().getDAOAtualizaPrecosRemDest().getRemDestTipoOp(vo.getTipoOperacaoFrete());
        List<RemDestAtualPrecos> res1 = new ArrayList();
        for (Object o : l) {
            RemetenteDestinatarioFrete r = (RemetenteDestinatarioFrete) o;
            RemDestAtualPrecos ra = new RemDestAtualPrecos();
            ra.setAtualizaPrecosRemDest(vo);
            ra.setRemetenteDestinatarioFrete(r);
            ra.setCompFreteRemDest(new ArrayList<RemDestAtualPrecosCompFrete>());
            for (ItemCompFreteRemDest i : r.getComponentesFrete()) {
                for (CompFreteAtualPrecos c : vo.getCompFreteAtualPrecos()) {
                    // Components match by equals. If a component matches more than one entry in
                    // the update, each match applies its percentage on top of the value the
                    // previous match left.
                    if (c.getComponenteFrete().equals(i.getComponenteFrete())) {
                        ra.getCompFreteRemDest().addAll(atualizaValores(ra, i.getValorItemCompFreteRemDest(), c.getPercentualVariacao()));
                    }
                }
            }
            res1.add(ra);
        }
        vo.setRemDestAtualPrecos(res1);
    }

    /**
     * Changes every value in the list in place by the given percentage. For example, a value of
     * 200 with 10 becomes 200 + (200 * 10) / 100 = 220, and its record keeps 200 as the previous
     * value and 220 as the current one. A negative percentage lowers the value.
     */
    private Collection<? extends RemDestAtualPrecosCompFrete> atualizaValores(RemDestAtualPrecos ra, List<ValorTpConjTranspCompFrete> valorItemCompFreteRemDest, Double percentualVariacao) {
        List<RemDestAtualPrecosCompFrete> res = new ArrayList<>();
        for (ValorTpConjTranspCompFrete v : valorItemCompFreteRemDest) {
            RemDestAtualPrecosCompFrete r = new RemDestAtualPrecosCompFrete();
            r.setValorAnterior(v.getValor());
            v.setValor(v.getValor() + (v.getValor() * percentualVariacao) / 100);
            r.setValorAtual(v.getValor());
            r.setValorTpConjTranspCompFrete(v);
            r.setRemDestAtualPrecos(ra);
            res.add(r);
        }
        return res;
    }

    /**
     * Finds each stored value by equals against the value linked to a record and sets it back to
     * the previous value kept in that record.
     */
    private void atualizaPrecosAntigos(AtualizaPrecosRemDest vo) throws ExceptionDatabase {
        for (RemDestAtualPrecos r : vo.getRemDestAtualPrecos()) {
            for (RemDestAtualPrecosCompFrete c : r.getCompFreteRemDest()) {
                for (ItemCompFreteRemDest i : r.getRemetenteDestinatarioFrete().getComponentesFrete()) {
                    for (ValorTpConjTranspCompFrete v : i.getValorItemCompFreteRemDest()) {
                        if (c.getValorTpConjTranspCompFrete().equals(v)) {
                            v.setValor(c.getValorAnterior());
                        }
                    }
                }
                // The sender or recipient is saved once for each of its records, each time
                // carrying the values restored so far.
                CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete().saveOrUpdate(r.getRemetenteDestinatarioFrete());
            }
        }
    }
}
