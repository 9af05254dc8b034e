package mentorcore.utilities.impl.lotefabricacao;

import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProdDet;
import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Production lots made automatically from the product's lot rule (ConfiGerarLoteAutoProd): the
 * parts of the rule in order, fixed text as typed and each variable token resolved: date and
 * time parts (yyyy, yy, MM, dd, HH, mm, ss) of the fabrication date, i... the next sequence
 * number of the product's lots with that width and pppppp the product's id.
 */
public class UtilityLoteFabricacao {

    private static final short NAO = 0;

    private static final short SIM = 1;

    /**
     * A new lot (not saved) of the product, made on the date (now when null), with the code of
     * the product's rule and, when the rule says so, its expiry date.
     */
    private LoteFabricacao criarLoteAutoProduto(Produto produto, Date dataFabricacao) throws ExceptionService {
        Object regra = produto.getConfigGerarLoteAuto();
        ConfiGerarLoteAutoProd conf = regra instanceof ConfiGerarLoteAutoProd ? (ConfiGerarLoteAutoProd) regra : null;
        if (conf == null || conf.getDetalhesGerLote() == null || conf.getDetalhesGerLote().isEmpty()) {
            throw new ExceptionService("Produto sem configuração para gerar lote automático: " + produto);
        }
        Date data = dataFabricacao == null ? new Date() : dataFabricacao;
        String codigo = null;
        for (long sequencia = contarLotes(produto) + 1; codigo == null || existeLote(produto, codigo); sequencia++) {
            String anterior = codigo;
            codigo = montarCodigo(conf, produto, data, sequencia);
            if (codigo.equals(anterior)) {
                throw new ExceptionService("Já existe o lote " + codigo + " para o produto: " + produto);
            }
        }
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(produto);
        lote.setLoteFabricacao(codigo);
        lote.setDataFabricacao(data);
        lote.setUnico(NAO);
        lote.setLoteBloqueado(NAO);
        if (conf.getGerarDataValidade() != null && conf.getGerarDataValidade() == SIM && conf.getNrDiasValidade() != null) {
            GregorianCalendar c = new GregorianCalendar();
            c.setTime(data);
            c.add(Calendar.DAY_OF_YEAR, conf.getNrDiasValidade());
            lote.setDataValidade(c.getTime());
        }
        return lote;
    }

    private static String montarCodigo(ConfiGerarLoteAutoProd conf, Produto produto, Date data, long sequencia) {
        StringBuilder codigo = new StringBuilder();
        for (ConfiGerarLoteAutoProdDet parte : conf.getDetalhesGerLote()) {
            if (parte.getTipo() != null && parte.getTipo() == NAO) {
                codigo.append(parte.getValorFixo());
            } else {
                String token = parte.getValorVariavel();
                if (token.startsWith("i")) {
                    codigo.append(completar(String.valueOf(sequencia), token.length()));
                } else if (token.startsWith("p")) {
                    codigo.append(completar(String.valueOf(produto.getIdentificador()), token.length()));
                } else {
                    codigo.append(new SimpleDateFormat(token).format(data));
                }
            }
        }
        return codigo.toString();
    }

    private static String completar(String valor, int tamanho) {
        StringBuilder s = new StringBuilder(valor);
        while (s.length() < tamanho) {
            s.insert(0, '0');
        }
        return s.length() > tamanho ? s.substring(s.length() - tamanho) : s.toString();
    }

    private static long contarLotes(Produto produto) {
        return ((Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(l) from LoteFabricacao l where l.produto = :produto")
                .setParameter("produto", produto)
                .uniqueResult()).longValue();
    }

    private static boolean existeLote(Produto produto, String codigo) {
        return ((Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(l) from LoteFabricacao l where l.produto = :produto and l.loteFabricacao = :codigo")
                .setParameter("produto", produto)
                .setParameter("codigo", codigo)
                .uniqueResult()).longValue() > 0;
    }

    /**
     * The lot of a production of the product: the given lot when it is marked not to be replaced
     * by an automatic one, or when the product has no lot rule; otherwise a new lot (not saved)
     * made now by the product's rule.
     */
    public LoteFabricacao verificaCriaLoteAutoProduto(Produto produto, LoteFabricacao lote) throws ExceptionService {
        if (lote != null && lote.getNaoGerarLoteAutomatico() != null && lote.getNaoGerarLoteAutomatico() == SIM) {
            return lote;
        }
        ConfiGerarLoteAutoProd conf = produto.getConfigGerarLoteAuto();
        if (conf == null || conf.getDetalhesGerLote() == null || conf.getDetalhesGerLote().isEmpty()) {
            return lote;
        }
        return criarLoteAutoProduto(produto, new Date());
    }

    /**
     * Gives the lot one technical sheet per model configured for the product of the formula, each
     * with a value row per item of the model (its description as the key and its required flag);
     * sheets the lot already has for a model are kept. Nothing is done while the formula or the
     * lot is missing.
     */
    public void setModelosFichaTecnica(GradeFormulaProduto formula, LoteFabricacao lote) {
        if (formula == null || lote == null || formula.getGradeCor() == null) {
            return;
        }
        Produto produto = formula.getGradeCor().getProdutoGrade().getProduto();
        List<ModeloFichaTecnica> modelos = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct it.modeloFichaTecnica from ItemConfModeloFichaTecnicaProduto it"
                        + " inner join it.produtos p where p.produto = :produto")
                .setParameter("produto", produto)
                .list();
        for (ModeloFichaTecnica modelo : modelos) {
            boolean existe = false;
            for (FichaTecnicaLoteFabricacao f : lote.getFichasTecnicas()) {
                existe = existe || modelo.equals(f.getModeloFichaTecnica());
            }
            if (!existe) {
                FichaTecnicaLoteFabricacao ficha = new FichaTecnicaLoteFabricacao();
                ficha.setModeloFichaTecnica(modelo);
                for (ItemModeloFichaTecnica item : modelo.getItensModeloFichaTecnica()) {
                    ValoresFichaLoteFab v = new ValoresFichaLoteFab();
                    v.setChave(item.getDescricao());
                    v.setValorObrigatorio(item.getCampoObrigatorio());
                    v.setFichaTecnica(ficha);
                    ficha.getValoresFicha().add(v);
                }
                lote.getFichasTecnicas().add(ficha);
            }
        }
    }
}
