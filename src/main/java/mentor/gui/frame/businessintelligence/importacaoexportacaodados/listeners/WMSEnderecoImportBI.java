/*
 * Imports rows of WMS addresses into a company's address register and hangs them under a principal
 * address the user names. onSave reads the "end.principal" parameter, and importarEnderecos loads
 * or builds the register, finds the principal in it and, for each row, reuses or creates an
 * address. setFather then links each address to its parent, creating synthetic parents upward when
 * they are missing. The list listWmsEndereco is shared by these methods and is searched together
 * with every entry's children. The whole register is validated once after all rows, and nothing is
 * saved if the validator reports errors.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.WmsCadastroEndereco;
import com.touchcomp.basementor.model.vo.WmsEndereco;
import com.touchcomp.basementor.model.vo.WmsOpcoes;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import com.touchcomp.basementorservice.helpers.impl.wmscadastroendereco.HelperWmsCadastroEndereco;
import com.touchcomp.basementorservice.service.impl.wmscadastroendereco.ServiceWmsCadastroEnderecoImpl;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.string.TString;
import com.touchcomp.basementorvalidator.entities.impl.cadastroenderecowms.ValidWmsCadastroEndereco;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;

public class WMSEnderecoImportBI extends ImportacaoBIListener {

    HelperWmsCadastroEndereco helper = getBean(HelperWmsCadastroEndereco.class);
    ServiceWmsCadastroEnderecoImpl serviceWmsCadastro = getBean(ServiceWmsCadastroEnderecoImpl.class);
    ValidWmsCadastroEndereco valid = getBean(ValidWmsCadastroEndereco.class);
    /**
     * Key used both to declare the parameter in getParametrosImportacao and to read its value in
     * onSave, so the two must stay identical.
     */
    private final String ENDERECO_PRINCIPAL = "end.principal";

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // Cleared first so that errors left from a previous import in the same validator bean
            // do not make this run fail.
            valid.clearContainer();
            ParametroImportacao param = getParametroImportacao(parametros, ENDERECO_PRINCIPAL);
            WmsOpcoes opcoes = StaticObjects.getWmsOpcoes();
            WmsCadastroEndereco cad = importarEnderecos(objects, String.valueOf(param.getValor()), empresa, opcoes);
            // Validation runs on the finished register, after every row has been merged, so errors
            // from any row block the whole save.
            valid.isValidData(cad);
            if (valid.hasErrors()) {
                throw new ExceptionImportacaoBI(valid.getContainer().asString());
            }
            serviceWmsCadastro.saveOrUpdate(cad);
        } catch (ExceptionBase ex) {
            throw new ExceptionImportacaoBI(ex.getFormattedMessage(), ex);
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        ParametroImportacao param = new ParametroImportacao();
        param.setDescricao("Informe o Endereço principal onde serão vinculados os endereços importados.");
        param.setKey(ENDERECO_PRINCIPAL);
        param.setObrigatorio(true);
        param.setType(String.class);
        return TMethods.toList(param);
    }

    @Override
    public String toString() {
        return "Importação Endereços WMS";
    }

    /**
     * Mutates the register's address tree in place: new addresses reach it only through the
     * children lists of their parents, and the register itself is returned rather than the working
     * list.
     */
    private WmsCadastroEndereco importarEnderecos(List<Object> objects, String codigoEndPrincipal, Empresa empresa, WmsOpcoes opcoes) throws ExceptionService, ExceptionInvalidData, ParseException, ExceptionObjNotFound {
        WmsCadastroEndereco wmsCad = getWmsCadastro(empresa, opcoes);
        // Reached only when the company has no register and the helper builds no default.
        if (wmsCad == null) {
            throw new ExceptionObjNotFound(new ExcepCodeDetail("E.ERP.1899.003", empresa));
        }
        // Seeded with the principal only, so findEnd sees the principal's subtree (through
        // children) plus addresses added during this run, not other branches of the register.
        List<WmsEndereco> listWmsEndereco = new LinkedList<>();
        // Only the user's input is reduced to digits here; for example "01.02" becomes "0102" and
        // is compared with the stored codes by a depth-first walk from the register root.
        WmsEndereco prin = getEnderecoCirc(wmsCad.getEnderecoPrincipal(), TString.onlyNumbers(codigoEndPrincipal));
        if (prin == null) {
            throw new ExceptionObjNotFound(new ExcepCodeDetail("E.ERP.1899.004", codigoEndPrincipal));
        }
        listWmsEndereco.add(prin);
        for (Object obj : objects) {
            Map m = (Map) obj;
            String codigo = tryToConvert(m.get("CODIGO"), String.class, "Campo Codigo.");
            String descricao = tryToConvert(m.get("DESCRICAO"), String.class, "Campo Descricao.");
            Double peso = tryToConvert(m.get("PESO"), Double.class, "Campo Peso.");
            Double volume = tryToConvert(m.get("VOLUME"), Double.class, "Campo Volume.");
            Double distancia = tryToConvert(m.get("DISTANCIA"), Double.class, "Campo Distancia.");
            Integer indisponivel = tryToConvert(m.get("INDISPONIVEL"), Integer.class, "Campo Indisponivel.");
            // Missing numeric columns default to zero rather than staying null.
            if (peso == null) {
                peso = 0.0;
            }
            if (volume == null) {
                volume = 0.0;
            }
            if (distancia == null) {
                distancia = 0.0;
            }
            if (indisponivel == null) {
                indisponivel = 0;
            }

            // Reducing to digits makes "01.02.003" and "0102003" resolve to the same address.
            codigo = TString.onlyNumbers(codigo);
            WmsEndereco end = findEnd(listWmsEndereco, codigo);
            // Fields are filled only for a new address; when the code already exists, that address
            // keeps its values and this row's values are ignored.
            if (end == null) {
                end = new WmsEndereco();
                end.setCodigo(TString.onlyNumbers(codigo));
                end.setCodigoMascara(helper.getCodigoComMascara(opcoes.getMascara(), codigo));
                end.setDescricao(descricao);
                end.setDistancia(distancia);
                end.setEmpresa(empresa);
                // The level comes from the mask's level count, the same value passed to
                // defineSinteticoAnalitico below.
                end.setNivel(helper.getNrNiveis(opcoes.getMascara()));
                end.setIndisponivel(indisponivel);
                end.setPeso(peso);
                helper.defineSinteticoAnalitico(end, helper.getNrNiveis(opcoes.getMascara()));
                end.setVolume(volume);
            }

            // Linking happens before the append so a repeated code is not added twice to its
            // parent's children (see getEndereco); the append lets later rows find the address
            // directly.
            setFather(end, listWmsEndereco, opcoes);
            listWmsEndereco.add(end);
        }
        return wmsCad;
    }

    /**
     * Returns the company's stored register, or a default built by the helper from the WMS options
     * when none is stored.
     */
    private WmsCadastroEndereco getWmsCadastro(Empresa empresa, WmsOpcoes opcoes) throws ExceptionInvalidData {
        WmsCadastroEndereco wmsCad = serviceWmsCadastro.get(empresa);
        if (wmsCad == null) {
            wmsCad = helper.getCadastroEnderecoDefault(empresa, opcoes);
        }
        return wmsCad;
    }

    /**
     * Depth-first search in list order, descending into each entry's children before moving on,
     * returning the first match or null.
     */
    private WmsEndereco findEnd(List<WmsEndereco> enderecos, String codigo) {
        codigo = TString.onlyNumbers(codigo);
        for (WmsEndereco endereco : enderecos) {
            if (TMethods.isEquals(endereco.getCodigo(), codigo)) {
                return endereco;
            }
            WmsEndereco end = findEnd(endereco.getChildren(), codigo);
            if (end != null) {
                return end;
            }
        }
        return null;
    }

    // Links the address to its parent level, creating synthetic parents recursively when missing
    private void setFather(WmsEndereco end, List<WmsEndereco> listWmsEndereco, WmsOpcoes opcoes) throws ParseException {
        String codigo = helper.getCodigoNivelSuperior(opcoes.getMascara(), end.getCodigo());
        // The list and the children of every listed address are searched, as in findEnd.
        WmsEndereco sintFather = findEnd(listWmsEndereco, TString.onlyNumbers(codigo));
        if (sintFather == null) {
            sintFather = new WmsEndereco();
            sintFather.setCodigo(TString.onlyNumbers(codigo));
            sintFather.setCodigoMascara(helper.getCodigoComMascara(opcoes.getMascara(), codigo));
            // A synthetic parent has no description of its own, so its code is used as the
            // description.
            sintFather.setDescricao(codigo);
            // The company here comes from WmsOpcoes, whereas imported addresses take the one
            // passed to onSave.
            sintFather.setEmpresa(opcoes.getEmpresa());
            sintFather.setNivel(helper.getNivel(opcoes.getMascara(), codigo));
            sintFather.setSinteticoAnalitico(EnumConstSinteticoAnalitico.SINTETICO.getValue());
            listWmsEndereco.add(sintFather);
            setFather(sintFather, listWmsEndereco, opcoes);
        }
        end.setEnderecoPai(sintFather);
        // Only the parent's direct children are checked before adding, so an address already under
        // this parent is not added a second time.
        WmsEndereco w = getEndereco(sintFather.getChildren(), end.getCodigo());
        if (w == null) {
            sintFather.getChildren().add(end);
        }
    }

    private WmsEndereco getEndereco(List<WmsEndereco> listWmsEndereco, String codigo) {
        Optional<WmsEndereco> found = listWmsEndereco.stream().filter(i -> TMethods.isEquals(i.getCodigo(), codigo)).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Recursive depth-first walk from princ through its children, returning the first address
     * whose code equals the given digits, or null.
     */
    private WmsEndereco getEnderecoCirc(WmsEndereco princ, String codigoEndPrincipal) {
        if (TMethods.isEquals(princ.getCodigo(), codigoEndPrincipal)) {
            return princ;
        }
        for (WmsEndereco wmsEndereco : princ.getChildren()) {
            WmsEndereco found = getEnderecoCirc(wmsEndereco, codigoEndPrincipal);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
