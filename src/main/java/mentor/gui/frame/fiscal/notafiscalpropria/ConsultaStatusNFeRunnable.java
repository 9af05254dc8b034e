/*
 * Runs a background task that queries the SEFAZ NFe service for the status of one own-issued
 * invoice, then reports the outcome to the user. run delegates to consultaSefazScan, which packs
 * the note and the session objects from StaticObjects into a CoreRequestContext and executes
 * "consultarStatusNFe". The note returned by the service replaces the held one. That note is then
 * shown in a dialog, pushed into the attached screen if there is one, and handed to the print and
 * export panels when print is set.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLCancNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

public class ConsultaStatusNFeRunnable extends MentorRunnable{

    private boolean print;
    private NotaFiscalPropria notaFiscalPropria;
    private static final TLogger logger = TLogger.get(ConsultaStatusNFeRunnable.class);

    public ConsultaStatusNFeRunnable(NotaFiscalPropria vo, boolean print) {
        // The task key joins the class's canonical name with the note's identifier, so it is
        // specific to this note; the description shows the note number.
        super(NotaFiscalPropria.class.getCanonicalName() + vo.getIdentificador(), "Consultando status da NFe " +vo.getNumeroNota());
        this.notaFiscalPropria = vo;
        this.print = print;
    }

    @Override
    public void run() {
        consultaSefazScan();
    }

    private void printNotas(NotaFiscalPropria nota) {
        // The same single-note list feeds both the Danfe and XML export panels; the cancellation
        // export panel takes no list.
        List n = new ArrayList();
        n.add(nota);
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Danfe", new ImpressaoDanfeFrame(n));
        r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame(n));
        r.putPanel("Exportar Cancelamento", new ExportarXMLCancNotaPropriaFrame());
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
    }

    private void consultaSefazScan() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("notaFiscal", notaFiscalPropria);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            c.setAttribute("versaoNFe", StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());

            //Faz a consulta na sefaz.
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "consultarStatusNFe");
            // Later steps use the note returned by the service rather than the one given to the
            // constructor, so the screen and printing show the refreshed data.
            notaFiscalPropria = (NotaFiscalPropria) retorno.getAuxiliar();

            DialogsHelper.showInfo("Resultado da consulta para Nota nr: " +  notaFiscalPropria.getNumeroNota() + ":\n" + retorno.getMsgProcessada());
            // The component may be null when no screen is attached; the casts require a
            // BodyScroolPanel whose body content is a BasePanel.
            if(getComponent() != null){
                BasePanel b = (BasePanel) ((BodyScroolPanel)getComponent()).getBodyPanel().getContent();
                b.setCurrentObject(notaFiscalPropria);
                b.callCurrentObjectToScreen();
            }
            if(print)
                printNotas(notaFiscalPropria);
        } catch (ExceptionService ex){
            // Only ExceptionService is caught here; any other exception leaves run uncaught.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
