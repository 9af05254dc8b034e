/*
 * Hands the spreadsheet rows and the company to the data-migration service operation
 * "criarPessoaViaExcel" and turns any problem it reports into an ExceptionImportacaoBI. A returned
 * string and a thrown ExceptionService both get the same collaborator-data prefix. No import
 * parameters are declared, and beforeSave only prints a line.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class PessoaImportBi extends ImportacaoBIListener {

    private TLogger logger = TLogger.get(this.getClass());

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("objects", objects);
            request.setAttribute("empresa", empresa);
            // The attribute names set just above are how the rows and the company reach the
            // service operation.
            String retorno = (String) CoreServiceFactory.getServiceMigracaoDados().execute(request, "criarPessoaViaExcel");
            // Null is taken as success; any other returned string, even an empty one, is treated
            // as the error text.
            if (retorno != null) {
                throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos aos Colaboradores:\n"
                        + retorno);
            }
        } catch (ExceptionService ex) {
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos aos Colaboradores:\n" + ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Importando Pessoa";
    }
    

}
