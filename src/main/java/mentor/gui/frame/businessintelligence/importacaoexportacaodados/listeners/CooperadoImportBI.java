/*
 * Converts spreadsheet rows into Cooperado records and saves them as one collection.
 * findCooperados reads each row as a TreeMap keyed by column heading and looks up the client by
 * CPF. It parses the numeric columns and gathers a message for every CPF with no client. onSave
 * refuses the whole batch if any message was gathered, so a single unknown CPF stops every row
 * from being saved. Parse errors such as NumberFormatException are not ExceptionService, so they
 * leave onSave unhandled.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class CooperadoImportBI extends ImportacaoBIListener {

    /**
     * Used by onSave only, to record the ExceptionService stack trace before it is shown and
     * rethrown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        // No validation runs here; checking happens inside findCooperados, which onSave calls.
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // The map always holds both keys; "erros" is an empty string when every CPF matched.
            HashMap hash = findCooperados(objects);
            String erros = (String) hash.get("erros");
            // Throwing before the save keeps the import all-or-nothing for missing clients.
            if (erros != null && !erros.isEmpty()) {
                throw new ExceptionImportacaoBI(erros);
            }
            List<Cooperado> cooperados = (List<Cooperado>) hash.get("cooperados");
            // An ExceptionService raised while saving is shown in a dialog and rethrown, so the
            // caller sees the failure.
            Service.saveOrUpdateCollection(cooperados);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao importar Cooperados: " + ex.getMessage());
            throw new ExceptionImportacaoBI("Erro ao importar Cooperados: " + ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // An empty list means no parameters are asked for before this import starts.
        return new ArrayList<ParametroImportacao>();
    }

    @Override
    public String toString() {
        return "Importação Cooperado";
    }

    private HashMap findCooperados(List<Object> objects) throws ExceptionService {
        List<Cooperado> lista = new ArrayList<Cooperado>();
        StringBuilder sb = new StringBuilder();

        for (Object obj : objects) {
            // Each element must be a TreeMap; any other type fails this cast with
            // ClassCastException.
            TreeMap dados = (TreeMap) obj;
            String cpf = (String) dados.get("CPF");
            // A row whose CPF matches no client is skipped and only reported in the error text.
            Cliente cliente = findClientePorCPF(cpf);
            if (cliente != null) {
                String matricula = (String) dados.get("MATRICULA");
                String sexo = (String) dados.get("SEXO");
                String tipoCooperado = (String) dados.get("TIPO COOPERADO");
                String inss = (String) dados.get("INSS");
                String rat = (String) dados.get("RAT");
                String senar = (String) dados.get("SENAR");
                String taxaSanidadeAnimal = (String) dados.get("TAXA SANIDADE ANIMAL");
                String aliqInss = (String) dados.get("ALIQUOTA INSS");
                String aliqRat = (String) dados.get("ALIQUOTA RAT");
                String aliqSenar = (String) dados.get("ALIQUOTA SENAR");
                String comissao = (String) dados.get("COMISSAO");
                String nrMatrizes = (String) dados.get("NUMERO MATRIZES");

                Cooperado vo = new Cooperado();
                // The registration date is the moment of import, not a value from the spreadsheet.
                vo.setDataCadastro(new Date());
                vo.setCliente(cliente);
                vo.setCodigoCooperado(matricula);
                // new Short on a null or non-numeric cell throws NumberFormatException; the same
                // holds for each Short column below.
                vo.setSexo(new Short(sexo));
                // The TIPO COOPERADO cell is parsed as a Long identifier; whatever the lookup
                // returns is set, including null.
                vo.setTipoCooperado(findTipoCooperado(new Long(tipoCooperado)));
                vo.setTipoInss(new Short(inss));
                vo.setTipoRAT(new Short(rat));
                vo.setTipoSenar(new Short(senar));
                vo.setTipoTaxaSanidadeAnimal(new Short(taxaSanidadeAnimal));
                // A decimal comma is swapped for a dot before parsing, so "2,5" becomes 2.5; a
                // null cell fails at replace with NullPointerException.
                vo.setAliquotaInss(new Double(aliqInss.replace(",", ".")));
                vo.setAliquotaRAT(new Double(aliqRat.replace(",", ".")));
                vo.setAliquotaSenar(new Double(aliqSenar.replace(",", ".")));
                vo.setPercComissao(new Double(comissao.replace(",", ".")));
                vo.setNumeroMatrizesCooperado(new Short(nrMatrizes));

                lista.add(vo);
            } else {
                sb.append("Nenhum cliente encontrado com o CPF: " + cpf);
                sb.append("\n");
            }
        }

        HashMap h = new HashMap();
        h.put("erros", sb.toString());
        h.put("cooperados", lista);

        return h;
    }

    private Cliente findClientePorCPF(String cpf) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
        // The CPF is compared against the cnpj field of the person's complement.
        bc.and().equal("pessoa.complemento.cnpj", cpf);
        return (Cliente) Service.executeSearchUniqueResult(bc);
    }

    private TipoCooperado findTipoCooperado(Long tipoCooperado) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoCooperado().getVOClass());
        // Matches on the identificador column rather than the primary key.
        bc.and().equal("identificador", tipoCooperado);
        return (TipoCooperado) Service.executeSearchUniqueResult(bc);
    }
}
