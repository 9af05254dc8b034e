/*
 * Finds the INSS or IRRF table in force at a date, then works out the tax of a base from that
 * table's bands, rounded to cents. Each lookup throws ExceptionService when no table covers the
 * date, so a caller gets a table first and passes it with the base to inss or irrf. Both
 * calculations copy the bands and sort them by their upper limit (getValorAte) before reading
 * them.
 */
package mentorcore.service.impl.rh;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * INSS and IRRF of a payroll base by the tables in force at a date.
 */
public final class ImpostoFolha {

    private ImpostoFolha() {
    }

    public static TabelaINSS tabelaInss(Date data) throws ExceptionService {
        // Both date bounds are inclusive. When ranges overlap, the table with the highest
        // identifier wins.
        TabelaINSS t = (TabelaINSS) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaINSS t where t.dataInicial <= :data and t.dataFinal >= :data order by t.identificador desc")
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
        // The date is shown as dd/MM/yyyy in the message.
        if (t == null) {
            throw new ExceptionService("Não existe Tabela de INSS vigente em " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(data) + ".");
        }
        return t;
    }

    public static TabelaIRRF tabelaIrrf(Date data) throws ExceptionService {
        TabelaIRRF t = (TabelaIRRF) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaIRRF t where t.dataInicial <= :data and t.dataFinal >= :data order by t.identificador desc")
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
        if (t == null) {
            throw new ExceptionService("Não existe Tabela de IRRF vigente em " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(data) + ".");
        }
        return t;
    }

    /**
     * The INSS of the base: by bands when the table is staggered, otherwise the rate of the band
     * of the base; above the last band, on the table's ceiling.
     */
    public static double inss(TabelaINSS tabela, double base) {
        // A zero or negative base returns 0 without reading the bands.
        if (base <= 0) {
            return 0.0;
        }
        List<ItemTabelaINSS> faixas = new ArrayList<>(tabela.getItensTabelaINSS());
        faixas.sort(Comparator.comparing(ItemTabelaINSS::getValorAte));
        // The ceiling is the table's maximum limit, or the last band's upper limit when the table
        // has none.
        double teto = tabela.getVrLimiteMaximoInss() != null ? tabela.getVrLimiteMaximoInss() : faixas.get(faixas.size() - 1).getValorAte();
        double b = Math.min(base, teto);
        // Staggered, with bands up to 1000 at 7.5% and up to 2000 at 9%, a base of 1500 gives 1000
        // × 7.5% = 75 plus 500 × 9% = 45, so 120. The loop stops at the band holding the capped
        // base.
        if (tabela.getCalcularVrInssEscalonado() != null && tabela.getCalcularVrInssEscalonado() == 1) {
            double valor = 0.0;
            double anterior = 0.0;
            for (ItemTabelaINSS f : faixas) {
                double limite = Math.min(b, f.getValorAte());
                if (limite > anterior) {
                    valor += (limite - anterior) * f.getAliquotaInss() / 100;
                }
                anterior = f.getValorAte();
                if (b <= f.getValorAte()) {
                    break;
                }
            }
            return arredondar(valor);
        }
        // Flat: the whole capped base takes the rate of the first band reaching it, so 1500 gives
        // 1500 × 9% = 135.
        for (ItemTabelaINSS f : faixas) {
            if (b <= f.getValorAte()) {
                return arredondar(b * f.getAliquotaInss() / 100);
            }
        }
        // This is reached only when the ceiling lies above the last band's upper limit.
        return arredondar(b * faixas.get(faixas.size() - 1).getAliquotaInss() / 100);
    }

    /**
     * The IRRF of the base (already net of INSS and dependants): rate of its band less the
     * band's deduction; nothing below the table's minimum to withhold.
     */
    public static double irrf(TabelaIRRF tabela, double base) {
        if (base <= 0) {
            return 0.0;
        }
        List<ItemTabelaIRRF> faixas = new ArrayList<>(tabela.getItensTabela());
        faixas.sort(Comparator.comparing(ItemTabelaIRRF::getValorAte));
        // The last band is the default for a base above every upper limit.
        ItemTabelaIRRF faixa = faixas.get(faixas.size() - 1);
        for (ItemTabelaIRRF f : faixas) {
            if (base <= f.getValorAte()) {
                faixa = f;
                break;
            }
        }
        // At 15% with a deduction of 300, a base of 3000 gives 450 − 300 = 150. The minimum is
        // compared with this unrounded value.
        double valor = base * faixa.getAliquota() / 100 - (faixa.getVrDeducao() != null ? faixa.getVrDeducao() : 0.0);
        if (valor < (tabela.getVrMinimoADescontar() != null ? tabela.getVrMinimoADescontar() : 0.0)) {
            return 0.0;
        }
        return arredondar(valor);
    }

    /**
     * Rounds to two decimals, half up, so 12.346 becomes 12.35.
     */
    public static double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
