/*
 * Exports a voucher control's items to a spreadsheet. It asks where to save, then lets the user
 * choose one of the registered spreadsheet templates, and hands the items, the company's voucher
 * event, the target directory, the template and the record to a service call. If the user cancels
 * a step or no template exists, it shows a message and returns before the service is called.
 */
package mentor.gui.frame.rh.controlevaletransportes;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.ControleValeTransporte;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GerarPlanilhaValeTransportes {

    public void gerarPlanilhaValeTransportes(ControleValeTransporte vo) throws ExceptionService {
        // Only the parent directory of the chosen file is sent to the service, so any file name
        // typed here is not passed on.
        File diretorio = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PLANILHA_EVENTOS.xls");
        if (diretorio == null) {
            DialogsHelper.showWarning("Primeiro, selecione um diretório para salvar os arquivos!");
            return;
        }
        List modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos());
        if (modelos.isEmpty()) {
            DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
            return;
        }
        // Returns null when the user closes the selection without choosing a template.
        ConfPlanilhaExcelEventos conf = (ConfPlanilhaExcelEventos) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
        if (conf == null) {
            DialogsHelper.showInfo("Selecione um modelo de planilha");
            return;
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itens", vo.getItensValeTransportes());
        cq.setAttribute("evento", StaticObjects.getEmpresaRh().getTipoCalculoValeTransportes());
        cq.setAttribute("diretorio", diretorio.getParent());
        cq.setAttribute("modeloPlanilha", conf);
        cq.setAttribute("vo", vo);
        ServiceFactory.getServiceAberturaPeriodo().execute(cq, "gerarPlanilhaValeTransportes");
    }
}
