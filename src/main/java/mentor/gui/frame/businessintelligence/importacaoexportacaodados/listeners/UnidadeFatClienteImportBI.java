/*
 * Imports client billing units from rows given as TreeMaps keyed by column name, each naming a
 * client by CNPJ_CLIENTE together with a state registration, a description and an address.
 * createClienteMigrados resolves the client, skips rows whose registration the client already has,
 * and builds a new unit with a person and an address resolved through findEndereco. Both methods
 * write problems into the shared builder sb. onSave saves the collected units only when sb stayed
 * empty, so one bad row blocks the whole batch, and otherwise shows sb to the user.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceCidade;
import com.touchcomp.basementorservice.service.interfaces.ServiceCliente;
import com.touchcomp.basementorservice.service.interfaces.ServicePessoa;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

public class UnidadeFatClienteImportBI extends ImportacaoBIListener {

    private TLogger logger = TLogger.get(getClass());
    /**
     * Clients already loaded, keyed by the cleaned document number; reset at the start of each
     * onSave.
     */
    private HashMap clienteHash = new HashMap();
    /**
     * City caches by IBGE code and by CEP; unlike clienteHash they are never reset, so they carry
     * over between imports run on the same instance, and only found cities are stored.
     */
    private HashMap cidadeHash = new HashMap();
    private HashMap cidadeCepHash = new HashMap();
    /**
     * Report text written by createClienteMigrados and findEndereco; any content stops the save in
     * onSave.
     */
    private StringBuilder sb = new StringBuilder();
    private final ServiceCliente serviceCliente = Context.get(ServiceCliente.class);

    /**
     * Only prints a line to standard output; no validation happens here.
     */
    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    /**
     * ExceptionService and ParseException are logged and shown in an error dialog instead of being
     * rethrown, so the caller sees a normal return; ExceptionImportacaoBI still propagates.
     */
    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        clienteHash = new HashMap();
        sb = new StringBuilder();
        try {
            List<UnidadeFatCliente> unidades = createClienteMigrados(objects);
            if (!(unidades == null || unidades.isEmpty())) {
                if (sb.toString().length() <= 0) {
                    unidades = (List<UnidadeFatCliente>) Service.saveOrUpdateCollection(unidades);
                }
            }
            if (sb.toString().length() > 0) {
                DialogsHelper.showBigInfo(sb.toString());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Impotar Colaboradores: " + ex.getMessage());
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Impotar Colaboradores: " + ex.getMessage());
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Importação Unidades Faturamento Cliente";
    }

    /**
     * Returns only newly built units; rows with no CNPJ, an unknown client, an already registered
     * state registration or an unresolved address add nothing. Already registered rows write no
     * message, so they do not block the save.
     */
    public List<UnidadeFatCliente> createClienteMigrados(List objects) throws ExceptionImportacaoBI, ExceptionService, ParseException {
        List<UnidadeFatCliente> dadosImportados = new ArrayList<>();
        for (Object obj : objects) {
            TreeMap dados = (TreeMap) obj;
            String cpfCnpj = (String) dados.get("CNPJ_CLIENTE");

            if (cpfCnpj == null) {
                // A newline ends this message so it stays apart from the next one in the
                // report.
                sb.append("Existe dados de Colaboradores sem CPF\n");
                continue;
            }

            // The document is cleaned with ToolString.refina before the length check and every
            // lookup, so the cache key and the query use the same text.
            cpfCnpj = ToolString.refina(cpfCnpj);

            // Values under 11 characters go through ToolString.completaZeros with length 11 before
            // the client lookup; longer values are used as they are.
            if (cpfCnpj.length() < 11) {
                cpfCnpj = ToolString.completaZeros(cpfCnpj, 11, true);
            }

            // The cache is checked first and a miss queries the service; only found clients are
            // cached, so an unknown document is queried again on every row that carries it.
            Cliente c = (Cliente) clienteHash.get(cpfCnpj);
            if (c == null) {
                c = serviceCliente.getClienteCpfCpnj(cpfCnpj);
            }

            if (c != null) {
                clienteHash.put(cpfCnpj, c);


                String inscEst = (String) dados.get("INSC_ESTADUAL_CLIENTE");
                String descricao = (String) dados.get("DESCRICAO");

                UnidadeFatCliente u = null;
                Boolean achou = false;
                // Units are matched by the registration on their person's complemento;
                // Objects.equals lets a missing registration in the row match a unit whose
                // registration is also null. On a match the existing unit is neither changed nor
                // returned.
                for (UnidadeFatCliente n : c.getUnidadeFatClientes()) {
                    if (Objects.equals(n.getPessoa().getComplemento().getInscEst(), inscEst)) {
                        achou = true;
                        u = n;
                        break;
                    }
                }

                if (!achou) {
                    u = new UnidadeFatCliente();
                    // A Pessoa found by registration and document is reused and overwritten below;
                    // otherwise a new one with an empty Complemento is built.
                    Pessoa pessoa = find(inscEst, cpfCnpj);

                    if (pessoa == null) {
                        pessoa = new Pessoa();
                        pessoa.setComplemento(new Complemento());
                    }

                    u.setPessoa(pessoa);


                    pessoa.setAtivo((short) 1);
                    pessoa.getComplemento().setAtivo(pessoa.getAtivo());
                    pessoa.getComplemento().setInscEst(inscEst);
                    pessoa.getComplemento().setCnpj(c.getPessoa().getComplemento().getCnpj());

                    if ((descricao != null) && (!descricao.isEmpty())) {
                        pessoa.setNomeFantasia(descricao);
                    } else {
                        pessoa.setNomeFantasia(c.getPessoa().getNome());
                    }
                    pessoa.setNome(c.getPessoa().getNome());

                    u.setCliente(c);
                    // findEndereco fills the person's current Endereco in place and returns that
                    // same object; on null the row is skipped before the unit joins the client,
                    // and the message findEndereco wrote blocks the save.
                    Endereco e = (Endereco) findEndereco(pessoa.getEndereco(), dados);
                    if (e == null) {
                        continue;
                    }

                    pessoa.setEndereco(e);

                    if (!achou) {
                        c.getUnidadeFatClientes().add(u);
                    }

                    dadosImportados.add(u);
                }
            } else {
                // An unknown client is reported with its cleaned document and also blocks the
                // save.
                sb.append("Nenhum cliente encontrado com o CNPJ: ");
                sb.append(cpfCnpj);
                sb.append("\n");
            }
        }
        return dadosImportados;
    }

    /**
     * Resolves the city first by COD_IBGE and, when that is empty or unknown, by CEP, caching each
     * hit in its own map; both paths write the same fields onto e and return it.
     */
    private Object findEndereco(Endereco e, TreeMap dados) throws ExceptionService {
        String cep = (String) dados.get("CEP");
        String bairro = (String) dados.get("BAIRRO");
        String numero = (String) dados.get("NUMERO");
        String complemento = (String) dados.get("COMPLEMENTO");
        String logradouro = (String) dados.get("LOGRADOURO");
        String referencia = (String) dados.get("REFERENCIA");

        String codIBGE = (String) dados.get("COD_IBGE");

        // The CEP is cleaned and passed through ToolString.completaZeros with length 8, so the CEP
        // lookup, its cache key and the stored value all use this form.
        cep = ClearUtil.refina(cep);
        cep = ToolString.completaZeros(cep, 8, false);

        if ((codIBGE != null) && (!codIBGE.isEmpty())) {
            Cidade c = (Cidade) cidadeHash.get(codIBGE);
            if (c == null) {
                ServiceCidade serviceCidade = ConfApplicationContext.getBean(ServiceCidade.class);
                c = serviceCidade.getByCodigoIBGECompleto(codIBGE);
            }
            if (c != null) {
                cidadeHash.put(codIBGE, c);
                e.setCep(cep);
                e.setBairro(bairro);
                e.setLogradouro(logradouro);
                e.setComplemento(complemento);
                e.setCidade(c);
                e.setNumero(numero);
                e.setReferencia(referencia);
                return e;
            }
        }

        if ((cep != null) && (!cep.isEmpty())) {
            Cidade c = (Cidade) cidadeCepHash.get(cep);
            if (c == null) {
                ServiceCidade serviceCidade = ConfApplicationContext.getBean(ServiceCidade.class);
                c = serviceCidade.getByCep(cep);
            }
            if (c != null) {
                cidadeCepHash.put(cep, c);
                e.setCep(cep);
                e.setBairro(bairro);
                e.setLogradouro(logradouro);
                e.setComplemento(complemento);
                e.setCidade(c);
                e.setNumero(numero);
                e.setReferencia(referencia);
                return e;
            }
        }

        // Reached only when neither the IBGE code nor the CEP yields a city; the message shows the
        // cleaned CEP.
        sb.append("Endereco não encontrado para o cep: ");
        sb.append(cep);
        sb.append("\n");
        return null;
    }

    /**
     * Fetches a Pessoa by state registration and document through the ServicePessoa bean, using
     * the getBean method inherited from the parent listener.
     */
    private Pessoa find(String inscEst, String cpfCnpj) {
        ServicePessoa service = getBean(ServicePessoa.class);
        return service.get(inscEst, cpfCnpj);
    }

}
