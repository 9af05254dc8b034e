/*
 * Builds an unsaved PreRpsTransporte record from the first processed NF-e held by an XMLNota and
 * returns it to the caller. gerarRpsFromXMLNFSe fills the record step by step: company and dates,
 * the tomador/prestador unit, and the recipient, which is found by CNPJ or else created and saved.
 * It then sets the operation type, the vehicle set found by plate, and the freight value, which is
 * either taken from the spreadsheet or computed. Last, it links a PreRpsTransporteNFe and builds
 * the product lines. The item step reads the unit set earlier on the same record, so the order of
 * these calls matters.
 */
package mentor.service.impl.nfse;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.PreRpsTransporteNFe;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.endereco.ServiceEnderecoImpl;
import com.touchcomp.basementorservice.service.impl.unidademedida.ServiceUnidadeMedidaImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

import org.nfunk.jep.ParseException;

class UtilGerarPreRPSTransporteXMLNFe { 
    
    /**
     * Shared by all instances; each method below logs a caught exception here before wrapping and
     * rethrowing it.
     */
    private static TLogger logger = TLogger.get(UtilGerarRPSXMLNFe.class);
    /**
     * Both services are taken from the Spring context once, when the instance is created, and then
     * reused by every call.
     */
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = Context.get(ServiceConjuntoTransportador.class);
    private final ServiceUnidadeMedidaImpl serviceUnidadeMedidaImpl = Context.get(ServiceUnidadeMedidaImpl.class);
    
    /**
     * Always returns a PreRpsTransporte. Only ExceptionService is caught and rewrapped with the
     * unit description, so other runtime errors, such as number parsing errors in the NF-e fields,
     * pass through unwrapped.
     */
    Object gerarRpsFromXMLNFSe(XMLNota x) throws ExceptionService {
        try {
            PreRpsTransporte r = new PreRpsTransporte();
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setDataCadastro(new Date());
            r.setDataEmissao(DateUtil.strToDate(x.getNfeProc().get(0).getNFe().getInfNFe().getIde().getDhEmi(), "yyyy-MM-dd"));
            r.setUnidadeTomPrestRPS(x.getUnidadeFatTomPrest());
            r.setDestinatario(getDestinatario(x));            
            // The tomador's operation type is the default, and the next check replaces it with the
            // freight operation type only when the flag equals SIM.
            r.setTipoOperacao(x.getUnidadeFatTomPrest().getTomadorPrestadorRPS().getTipoOperacao());
            if(ToolMethods.isEquals(x.getRespeitarTipoOperacaoFrete(), EnumConstantsMentorSimNao.SIM.value)){
                r.setTipoOperacao((TipoOperacao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoOperacao(), x.getTipoOperacaoFrete()));
            }
            r.setConjuntoTransportador(findConjuntoTransportador(x));
            // A value of 1 keeps the spreadsheet amount as the freight. Any other value runs the
            // freight-table calculation on the record as it has been filled so far.
            if(x.getRespeitarValorPreRpsPlanilha().equals((short) 1)){
                r.setValorFrete(x.getValorPreRps());
            } else {
                setValorUnitario(r, x);
            }
            
            // getRpsNFe also sets the link on the record itself and the back-reference, so both
            // sides point at each other.
            r.setPreRpsTransporteNfe(getRpsNFe(x, r));
            // This must stay after the unit is set, because each product line is found or saved
            // for the tomador's Pessoa read from that unit.
            getItemProdNFCte(r, x);
            return r;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o PreRpsTransporte de " + x.getUnidadeFatTomPrest().getDescricao() + "\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Turns the three kinds of calculation failure into ExceptionService. A formula parse error
     * gets its own message, and a CalculoFreteException keeps its message unchanged.
     */
    private void setValorUnitario(PreRpsTransporte r, XMLNota x) throws ExceptionService{
       try {
           r.setValorFrete(new UtilCalcFreteRPS().calcularValorFreteRPS(r, x));
       }catch(ParseException ex){
           logger.error(ex.getClass(), ex);
           throw new ExceptionService("Existe um erro na formula de calculo da tabela de frete.\n" + ex.getMessage(), ex);
       }catch(CalculoFreteException ex){
           logger.error(ex.getClass(), ex);
           throw new ExceptionService(ex.getMessage(), ex);
       }catch(ExceptionService ex){
           logger.error(ex.getClass(), ex);
           throw new ExceptionService("Erro ao calcular o valor de frete.\n" + ex.getMessage(), ex);
       }
    } 
      
     /**
      * The spreadsheet plate is tried first, and only when its flag is 1. The NF-e transport plate
      * is used only if nothing was found. The exception is thrown only when the NF-e carries a
      * plate and neither lookup matched, so an NF-e without a plate may return null.
      */
     private ConjuntoTransportador findConjuntoTransportador(XMLNota x) throws ExceptionService{
        try{
           String dEmi = x.getNfeProc().get(0).getNFe().getInfNFe().getIde().getDhEmi();
           ConjuntoTransportador c = null;
           if(x.getRespeitarPlacaVeiculoPlanilha().equals((short) 1)){
               c = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(DateUtil.strToDate(dEmi, "yyyy-MM-dd"), x.getPlaca());
           }
           if(x.getNfeProc().get(0).getNFe().getInfNFe().getTransp() != null && 
                   x.getNfeProc().get(0).getNFe().getInfNFe().getTransp().getVeicTransp() != null &&
                   x.getNfeProc().get(0).getNFe().getInfNFe().getTransp().getVeicTransp().getPlaca() != null){
               String r = x.getNfeProc().get(0).getNFe().getInfNFe().getTransp().getVeicTransp().getPlaca();
               if(c == null){
                   c = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(DateUtil.strToDate(dEmi, "yyyy-MM-dd"), r);
               }
               if(c == null){
                   throw new ExceptionService("Não existe Conjunto Transportador com a(s) placa(s) de veículo(s) do CTe nr " + r + " em " + dEmi);
               }
           }
           return c;
        }catch(ExceptionService ex){
            logger.error(ex.getClass(), ex);
            // The wrapping message reads the plate from the NF-e again instead of reusing the one
            // found above.
            throw new ExceptionService("Erro ao pesquisar o conjunto transportador para o CTe nr: " + x.getNfeProc().get(0).getNFe().getInfNFe().getTransp().getVeicTransp().getPlaca());
        }
    }
      
    private PreRpsTransporteNFe getRpsNFe(XMLNota x, PreRpsTransporte r){
        TNFe.InfNFe inf = x.getNfeProc().get(0).getNFe().getInfNFe();
        PreRpsTransporteNFe nota = new PreRpsTransporteNFe();
        // The number and series are parsed as int, so a non-numeric value throws
        // NumberFormatException instead of ExceptionService.
        Integer numNota = Integer.parseInt(inf.getIde().getNNF());
        nota.setNrNota(numNota);
        nota.setSerie(Integer.parseInt(inf.getIde().getSerie()));
        nota.setDataEmissao(DateUtil.strToDate(inf.getIde().getDhEmi(), "yyyy-MM-dd"));
        // vNF is the NF-e total as a decimal string, and it is stored as the document value.
        nota.setValorDocumento(new Double(inf.getTotal().getICMSTot().getVNF()));
        // Id vem prefixado com "NFe"; a chave de acesso sao os 44 digitos seguintes
        String id = inf.getId().substring(3, 47);
        nota.setChaveNFe(id);
        nota.setPreRpsTransporte(r);
        r.setPreRpsTransporteNfe(nota);
        return nota;                
    }
    
    /**
     * Makes one ItemProdNFCTeInf for each det entry and adds up qCom into the load quantity. For
     * example, entries with qCom "10.5" and "4" give a QuantidadeTotalCarga of 14.5.
     */
    private void getItemProdNFCte(PreRpsTransporte r, XMLNota x) throws ExceptionService{
        List aux = new ArrayList();
        Double qtdTotal = 0.0;
        TNFe.InfNFe inf = x.getNfeProc().get(0).getNFe().getInfNFe();
        List<TNFe.InfNFe.Det> produtos = inf.getDet();
        for(TNFe.InfNFe.Det d: produtos){
            String codProd = d.getProd().getCProd();
            String vProd = d.getProd().getVProd();        
            String nomeProd = d.getProd().getXProd();
            String qProd = d.getProd().getQCom();
            // The unit of measure is looked up by the uCom abbreviation exactly as it appears in
            // the XML.
            UnidadeMedida unidadeMedida = serviceUnidadeMedidaImpl.getBySigla(d.getProd().getUCom());
            ItemProdNFCTeInf infProd = new ItemProdNFCTeInf();
            infProd.setQuantidadeTotal(Double.valueOf(qProd));
            infProd.setValorTotal(Double.valueOf(vProd));
            qtdTotal = qtdTotal + infProd.getQuantidadeTotal();
            // The product record is looked up, or created, by tomador Pessoa, product code, name
            // and unit.
            infProd.setItemProdNFCte(
                    UtilCte.findOrSaveItemProdNFCte(
                    r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa(), 
                    codProd, 
                    nomeProd,
                    unidadeMedida
            ));
            // The xProd of the current NF-e overwrites the name on the returned product, even when
            // an existing record was found.
            infProd.getItemProdNFCte().setNomeProduto(nomeProd);
            aux.add(infProd);
        }
        r.setItemProdNFCteInf(aux);    
        r.setQuantidadeTotalCarga(qtdTotal);
    }
    
    /**
     * Only an active Pessoa matching the dest CNPJ is reused. Otherwise a new one is built from
     * the dest data and saved right away.
     */
    private Pessoa getDestinatario(XMLNota x) throws ExceptionService{
       String cnpj = x.getNfeProc().get(0).getNFe().getInfNFe().getDest().getCNPJ();
       Pessoa p = DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(cnpj);
       if(p == null){
           p = criaPessoa(x);
       }
       return p;
    }

    /**
     * The new Pessoa is active (1), with the dest name as both name and contact, and it is saved
     * through the Pessoa DAO before being returned.
     */
    private Pessoa criaPessoa(XMLNota inf) throws ExceptionService {
        Pessoa p = new Pessoa();
        p.setAtivo((short) 1);
        TNFe.InfNFe.Dest e = inf.getNfeProc().get(0).getNFe().getInfNFe().getDest();
        String cnpj = e.getCNPJ();
        String cep = e.getEnderDest().getCEP();
        String inscEst = e.getIE();
        String fone = e.getEnderDest().getFone();
        p.setComplemento(getComplemento(cnpj, inscEst, fone, p.getAtivo()));
        String nr = e.getEnderDest().getNro();
        String logradouro = e.getEnderDest().getXLgr();
        String bairro = e.getEnderDest().getXBairro(); 
        p.setEndereco(getEndereco(cep, nr, logradouro, bairro));       
        String nome = e.getXNome();
        p.setPessoaContato(nome);
        p.setDataCadastro(new Date());
        p.setNome(nome);
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    /**
     * The complement gets the same active flag as the Pessoa, and its person type is taken from
     * the length of the CNPJ.
     */
    private Complemento getComplemento(String cnpj, String inscEst, String fone, Short ativo){
       Complemento c = new Complemento();
       c.setAtivo(ativo);
       c.setCnpj(cnpj);
       c.setTipoPessoa(getPessoaFisicaJuridica(cnpj));
       c.setInscEst(inscEst);
       c.setFone1(fone);
       return c;
    }
    
    /**
     * When the CEP lookup finds no street, the Endereco is returned empty, with no city, street or
     * number. Any exception from the lookup becomes an ExceptionService.
     */
    private Endereco getEndereco(String cep, String nr, String logradouro, String bairro) throws ExceptionService{
        try{ 
            Endereco e = new Endereco();
            ImplLogradouro l = Context.get(ServiceEnderecoImpl.class).getLogroudroByCep(cep, StaticObjects.getLogedEmpresa());
            if (l != null) {
                e.setCidade(l.getCidade());
                e.setLogradouro(logradouro);
                e.setBairro(bairro);
                e.setCep(cep);
                e.setNumero(nr);
            }
            return e;
        }catch(Exception ex){
            throw new ExceptionService("Erro ao pesquisar os dados relativos ao endereço.", ex);
        }
                   
    }

    /**
     * Exactly 14 characters after trimming means a company, so "12345678000199" is JURIDICA. Any
     * other length, or null, gives FISICA.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if ( (cnpj != null) && (cnpj.trim().length() == 14) ) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        } else {
            return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
        }
    }
    
    
}
