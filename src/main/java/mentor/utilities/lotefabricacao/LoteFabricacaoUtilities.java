/*
 * Finds, builds and classifies manufacturing lots (LoteFabricacao) for products. Products whose
 * loteUnico is 1 are routed to a single lot coded LOTE_UNICO through ServiceLoteFabricacaoImpl.
 * Other products use a lot looked up by code and product, entered in InformarDadosLoteFabFrame, or
 * returned by the service from getServiceSaldoEstProprio. That service receives its parameters as
 * named attributes in a CoreRequestContext, together with StaticObjects.getLogedEmpresa(). Most
 * lookups log failures and rethrow them as ExceptionService with a generic message, and an empty
 * result becomes NotFoundLotesException.
 */
package mentor.utilities.lotefabricacao;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;

public class LoteFabricacaoUtilities {
    
    private final static TLogger logger = TLogger.get(LoteFabricacaoUtilities.class);
    /**
     * Resolved once, when the class is initialised, and shared by the static methods.
     */
    private static final ServiceLoteFabricacaoImpl serviceLoteFabricacaoImpl = Context.get(ServiceLoteFabricacaoImpl.class);

    /**
     * Builds a lot object for a product without persisting it. A product with loteUnico 1 gets a
     * new LOTE_UNICO lot dated now, and no existing lot is searched for. Any other product needs
     * the user to fill InformarDadosLoteFabFrame, and closing that dialog raises
     * NotFoundLotesException. In both branches the blocked flag is copied from the product.
     */
    public static LoteFabricacao createLoteProduto(Produto produto) throws NotFoundLotesException {
        // The null check must come first because comparing the Short with 1 unboxes it; a null
        // loteUnico takes the dialog branch.
        if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            LoteFabricacao l = new LoteFabricacao();
            l.setDataFabricacao(new Date());
            l.setLoteFabricacao(LoteFabricacaoConstants.LOTE_UNICO);
            l.setProduto(produto);
            l.setUnico((short) 1);
            l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
            return l;
        } else {
            LoteFabricacao l = InformarDadosLoteFabFrame.showDialog();
            if (l == null) {
                throw new NotFoundLotesException("Informe os dados do lote antes de continuar.");
            }
            l.setProduto(produto);
            l.setUnico((short) 0);
            l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
            return l;
        }
    }

    /**
     * Builds a default lot without asking the user. For a single-lot product it takes the lot from
     * findLoteUnico and creates one only if that returns null. The date is then reset to now and
     * the code set to LOTE_UNICO, even on a lot that already existed.
     */
    public static LoteFabricacao criarLoteProdutoBasico(Produto produto) throws ExceptionService {
        if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteUnico(produto);
            if (l == null) {
                l = new LoteFabricacao();
                // The blocked flag is copied only onto a newly created lot; a lot returned by
                // findLoteUnico keeps its own flag.
                l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
            }
            l.setDataFabricacao(new Date());
            l.setLoteFabricacao(LoteFabricacaoConstants.LOTE_UNICO);
            l.setProduto(produto);
            l.setUnico((short) 1);
            return l;
        } else {
            // With configGerarLoteAuto set, the code becomes a placeholder text; without it, the
            // code stays unset. Both branches clear naoGerarLoteAutomatico and leave the validity
            // date null.
            if (produto.getConfigGerarLoteAuto() != null) {
                LoteFabricacao l = new LoteFabricacao();
                l.setDataFabricacao(new Date());
                l.setDataValidade(null);
                l.setProduto(produto);
                l.setLoteFabricacao("SERA GERADO AO SALVAR");
                l.setNaoGerarLoteAutomatico((short) 0);
                l.setUnico((short) 0);
                l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
                return l;
            } else {
                LoteFabricacao l = new LoteFabricacao();
                l.setDataFabricacao(new Date());
                l.setDataValidade(null);
                l.setProduto(produto);
                l.setNaoGerarLoteAutomatico((short) 0);
                l.setUnico((short) 0);
                l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
                return l;
            }
        }
    }
    
    /**
     * Composes a lot code as series-note number-supplier. The series becomes "UUU" when null and
     * goes through ToolString.completaZeros to 3, the note number becomes 1 when null and is
     * completed to 9, and the supplier code to 4. codFornecedor must not be null because toString
     * is called on it. Unlike the rest of the class, this is an instance method.
     */
    public String criarLotePadrao(Long codFornecedor, String serie, Integer nrNota, Long codProduto) {
        String forn = ToolString.completaZeros(ClearUtil.refina(codFornecedor.toString()), 4, true);
        serie = (serie == null) ? "UUU" : serie;
        serie = ToolString.completaZeros(serie, 3);
        Integer nrNot = (nrNota==null)? 1:nrNota;
        return serie + "-" + ToolString.completaZeros(ClearUtil.refina(nrNot.toString()), 9, true) + "-" + forn;
    }
 
    /**
     * Single-lot products ignore the lot code and resolve to their single lot; all others are
     * looked up by code and product.
     */
    public static LoteFabricacao findLoteFabricacao(String lote, Produto produto) throws ExceptionService {
        if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            return findLoteUnico(produto);

        } else {
            return findLoteFabricacaoI(lote, produto);
        }
    }

    /**
     * Delegates to the service's findOrCreateLoteUnico; any exception, checked or unchecked, is
     * logged and replaced by an ExceptionService naming the product identifier.
     */
    public static LoteFabricacao findLoteUnico(Produto produto) throws ExceptionService {
        try {
            return serviceLoteFabricacaoImpl.findOrCreateLoteUnico(produto);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Lote de Fabricação para o produto: " + produto.getIdentificador());
        }
    }

    /**
     * Returns the stored lot whose code and product match exactly, or else a new lot object for
     * that code and product. The search uses the code as passed, but the new lot stores it
     * upper-cased, so "l1" with no match yields a new lot coded "L1". The LOTE_UNICO test also
     * uses the code as passed, so only exactly "UNICO" marks the new lot as single.
     */
    private static LoteFabricacao findLoteFabricacaoI(String lote, Produto produto) throws ExceptionService {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOLoteFabricacao().getVOClass());
            b.and().equal("loteFabricacao", lote);
            b.and().equal("produto", produto);
            LoteFabricacao loteFabricacao = (LoteFabricacao) Service.executeSearchUniqueResult(b);
            if (loteFabricacao!=null) {
                return loteFabricacao;
            }
            LoteFabricacao loteFab= new LoteFabricacao();
            loteFab.setLoteFabricacao(lote!=null ? lote.toUpperCase() : lote);
            loteFab.setProduto(produto);
            loteFab.setUnico((short) 0);
            if (LoteFabricacaoConstants.LOTE_UNICO.equals(lote)) {
                loteFab.setUnico((short) 1);
            }
            return loteFab;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Lote de Fabricação.");
        }        
    }

    public static List findLotesFabricacaoAbertos(GradeCor grade, Short tipoCentroEstPropTerc) throws ExceptionService, NotFoundLotesException {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);           
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List aux = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesAbertos");
            // A null and an empty result both become NotFoundLotesException. Its message lists the
            // product identifier, the auxiliary code (blank when null) and the name, and reaches
            // them through grade.getProdutoGrade().getProduto().
            if (aux == null || aux.isEmpty()){
                throw new NotFoundLotesException("Nenhum lote encontrado para o produto " + grade.getProdutoGrade().getProduto().getIdentificador() + " - " + (grade.getProdutoGrade().getProduto().getCodigoAuxiliar()!=null ? grade.getProdutoGrade().getProduto().getCodigoAuxiliar() : "") + " - " + grade.getProdutoGrade().getProduto().getNome() + ". Isto siginifica, que não existe estoque para o mesmo.");
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }        
    }
    
    public static List findLotesFabricacaoAbertosPorCentroEstoque(GradeCor grade, CentroEstoque centroEstoque, Short tipoCentroEstPropTerc) throws ExceptionService, NotFoundLotesException {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("centroEstoque", centroEstoque);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);  
            // Same lookup as findLotesFabricacaoAbertos, with the centroEstoque attribute added
            // and run as findLotesAbertosPorCentroEstoque.
            List aux = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesAbertosPorCentroEstoque");            
                if(aux==null || aux.isEmpty()){
                    throw new NotFoundLotesException("Nenhum lote encontrado para o produto " + grade.getProdutoGrade().getProduto().getIdentificador() + " - " + (grade.getProdutoGrade().getProduto().getCodigoAuxiliar() != null ? grade.getProdutoGrade().getProduto().getCodigoAuxiliar() : "") + " - " + grade.getProdutoGrade().getProduto().getNome() + ". Isto siginifica, que não existe estoque para o mesmo.");                    
                }            
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }        
    }    

    public static List findLotesFabricacao(GradeCor grade, Short tipoCentroEstoquePropTerc) throws ExceptionService, NotFoundLotesException {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            // The type goes under the key tipoCentroEstoquePropTerc here, while the other lookups
            // in this class use tipoCentroEstPropTerc.
            r.setAttribute("tipoCentroEstoquePropTerc", tipoCentroEstoquePropTerc);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The produto attribute is added only when the grade has a product grade.
            if (grade.getProdutoGrade() != null) {
                r.setAttribute("produto", grade.getProdutoGrade().getProduto());
            }
            List aux = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesFabricacao");
            if (aux == null || aux.isEmpty()) {
                throw new NotFoundLotesException("Nenhum lote encontrado para o produto " + grade.getProdutoGrade().getProduto().getIdentificador() + " - " + grade.getProdutoGrade().getProduto().getCodigoAuxiliar() + " - " + grade.getProdutoGrade().getProduto().getNome() + ". Isto siginifica, que não existe estoque para o mesmo.");
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    public static List findLotesFabricacaoPorCentroEstoque(GradeCor grade, CentroEstoque centroEstoque, Short tipoCentroEstPropTerc) throws ExceptionService, NotFoundLotesException {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("centroEstoque", centroEstoque);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
            if (grade.getProdutoGrade() != null) {
                r.setAttribute("produto", grade.getProdutoGrade().getProduto());
            }
            // Same as findLotesFabricacao, but with the centroEstoque attribute added and the type
            // under tipoCentroEstPropTerc.
            List aux = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesFabricacaoPorCentroEstoque");
            if (aux == null || aux.isEmpty()) {
                throw new NotFoundLotesException("Nenhum lote encontrado para o produto " + grade.getProdutoGrade().getProduto().getIdentificador() + " - " + grade.getProdutoGrade().getProduto().getCodigoAuxiliar() + " - " + grade.getProdutoGrade().getProduto().getNome() + ". Isto siginifica, que não existe estoque para o mesmo.");
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    /**
     * Returns a single lot for the grade rather than a list. The request sets setLote to true, and
     * single-lot products skip the service call.
     */
    public static LoteFabricacao findLotesMelhorLoteFab(GradeCor grade, Short tipoCentroEstPropTerc) throws NotFoundLotesException, ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("setLote", true);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            LoteFabricacao l = null;
            // A product whose loteUnico is null is not treated as single-lot and goes to the
            // stock service.
            if (grade != null && Short.valueOf((short) 1).equals(grade.getProdutoGrade().getProduto().getLoteUnico())) {
                // An ExceptionService from findLoteUnico is caught below as well, so its message
                // naming the product is replaced by the generic one.
                l = findLoteUnico(grade.getProdutoGrade().getProduto());
            } else {
                l = (LoteFabricacao) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findMelhorLoteFabricacao");
            }

            if (l == null) {
                // The grade object itself is concatenated into the message.
                throw new NotFoundLotesException("Nenhum Lote encontrado para o produto " + grade);
            }
            return l;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    public static LoteFabricacao findLotesMelhorLoteFabPorCentroEstoque(GradeCor grade, CentroEstoque centroEstoque, Short tipoCentroEstPropTerc) throws NotFoundLotesException, ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("setLote", true);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("centroEstoque", centroEstoque);
            LoteFabricacao l = null;
            // Same single-lot shortcut as findLotesMelhorLoteFab; the centroEstoque attribute only
            // reaches the service branch.
            if (grade != null && Short.valueOf((short) 1).equals(grade.getProdutoGrade().getProduto().getLoteUnico())) {
                l = findLoteUnico(grade.getProdutoGrade().getProduto());
            } else {
                l = (LoteFabricacao) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findMelhorLoteFabricacaoPorCentroEstoque");
            }

            if (l == null) {
                throw new NotFoundLotesException("Nenhum Lote encontrado para o produto " + grade);
            }
            return l;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    public static String getLoteDuplicadoException(ExceptionService ex) {
        if (ex!=null && ex.getMessage()!=null) {             
            int init = ex.getMessage().indexOf("@");
            if (init>-1) {
                String aux = ex.getMessage().substring(init+1);
                int end = aux.indexOf("@");
                if (end>-1) {
                    return aux.substring(0, end);
                }
            }
        }
        return "";
    }

    /**
     * Lists every lot of a product, with no try/catch, so service exceptions reach the caller
     * unchanged. A single-lot product yields a one-element list from findLoteUnico rather than
     * findOrCreateLoteUnico. Only a null result raises NotFoundLotesException, so an empty list
     * from findLoteFabricacaoProduto is returned as it is.
     */
    public static List<LoteFabricacao> findLotesAll(Produto produto) throws NotFoundLotesException, ExceptionService {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", produto);
            List<LoteFabricacao> lotes = null;
            if (produto != null && Short.valueOf((short) 1).equals(produto.getLoteUnico())) {
                LoteFabricacao loteFabricacao = serviceLoteFabricacaoImpl.findLoteUnico(produto);
                if (loteFabricacao!=null) {
                    lotes = new ArrayList<>();
                    lotes.add(loteFabricacao);
                }
            } else {
                lotes = serviceLoteFabricacaoImpl.findLoteFabricacaoProduto(produto);
            }

            if (lotes == null) {
                throw new NotFoundLotesException("Nenhum Lote encontrado para o produto " + produto.getNome());
            }
            return lotes;
    }
}
