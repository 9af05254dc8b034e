/*
 * Imports employee rows by passing them to UtilityMigracaoColaborador, which builds maps of
 * migrated employees for the RH company, and then saves that list with one salvarListaColaborador
 * service call. No run parameters are needed.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.colaborador.migracao.UtilityMigracaoColaborador;

public class ColaboradorImportBI extends ImportacaoBIListener {
    
    private TLogger logger = TLogger.get(this.getClass());
    
    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }
    
    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            UtilityMigracaoColaborador utility = new UtilityMigracaoColaborador();
            // The RH company from StaticObjects is used here, not the empresa argument.
            List<HashMap> colaboradores = utility.createColaboradorMigrados(objects, StaticObjects.getEmpresaRh());
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("colaboradores", colaboradores);
            CoreServiceFactory.getServiceColaborador().execute(request, "salvarListaColaborador");
        } catch (ExceptionService | ParseException ex) {
            
            // Service and date-parsing failures are logged, shown to the user in an error dialog
            // and rethrown with the same message, so the import caller also sees the failure.
            logger.error(ex.getMessage(), ex);
            
            DialogsHelper.showError("Erro ao Importar Colaboradores: " + ex.getMessage());
            throw new ExceptionImportacaoBI("Erro ao Importar Colaboradores: " + ex.getMessage(), ex);
        }
    }
    
    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        return new ArrayList<>();
    }
    
    @Override
    public String toString() {
        return "Importação Colaborador";
    }
    
}
