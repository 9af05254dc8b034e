/*
 * Provides the panel that collects filters for a DIRF check report and has the RH listings service
 * build and export it. The panel registers itself as the listener of its print panel, which calls
 * back isValidBeforePrint and print. print reads the ArquivoDirf record open in the main frame's
 * body panel. It packs that record's base year and company, the logged RH company, default report
 * parameters, the chosen collaborator, the rescission flag and an ORDER BY fragment into a
 * request. It runs the "imprimirConferenciaFolhaDirf" operation and hands the JasperPrint to
 * RelatorioService for export.
 */
package mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;

import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioConferenciaDirfFrame extends javax.swing.JPanel implements PrintReportListener  {

   /**
    * Used only to record service failures caught in print.
    */
   TLogger logger = TLogger.get(this.getClass());

   public RelatorioConferenciaDirfFrame() {
      // initComponents must run first: it creates every field that the following lines
      // dereference.
      initComponents();
      // Without this registration the print panel would never call isValidBeforePrint or print on
      // this panel.
      printReportPanel1.setListener(this);
      pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
      // Sets the colaborador lookup to search on pessoa.nome and identify rows by "identificador";
      // the numeric argument is passed to build unchanged.
      pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
      // CPF is the default order, so getOrdenacao returns the cnpj clause until the user picks the
      // name option.
      rdbCpf.setSelected(true);
      // The checkbox is hidden, so the user cannot change it, but its flag is still read in print
      // and sent as "mostrarRecisao".
      chcMostrarApenasRescisao.setVisible(false);
   }




   @Override
   public void print( String name, int op ) {
      try {
         // The record comes from whatever screen is open in the body panel, cast first to
         // BasePanel and then to ArquivoDirf; a null record would fail at vo.getAnoBase, which is
         // why isValidBeforePrint rejects it.
         ArquivoDirf vo = (ArquivoDirf) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

         HashMap parametros = new HashMap();

         // The logged company's default report parameters reach the report under the "parametros"
         // key.
         parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

         CoreRequestContext request = new CoreRequestContext();
         // The attribute names are the keys the "imprimirConferenciaFolhaDirf" operation looks up
         // in the request.
         request.setAttribute("anoBase",        vo.getAnoBase());
         request.setAttribute("empresa",        vo.getEmpresaRh().getEmpresa());
         request.setAttribute("empresaRh",      StaticObjects.getEmpresaRh());
         request.setAttribute("parametros",     parametros);
         // Receives the Colaborador entity itself, or null when no collaborator is chosen.
         request.setAttribute("idColaborador",  getColaborador());
         request.setAttribute("mostrarRecisao", getMostrarApenasRescisao());
         // The ORDER BY text refers to the alias mov, so it only fits a service query that uses
         // that alias.
         request.setAttribute("ordenacao",      getOrdenacao());

         JasperPrint print = (JasperPrint) CoreServiceFactory.getServiceListagensRH().execute(request, "imprimirConferenciaFolhaDirf");
         // op is passed on unchanged from the print panel, so the panel decides the export target.
         RelatorioService.export(op, print);
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(),ex);
         DialogsHelper.showError(ex.getMessage());
      }
   }

   @Override
   public boolean isValidBeforePrint( String name ) {
      ArquivoDirf vo = (ArquivoDirf) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
      // Blocks printing when no ArquivoDirf record is selected on the main screen.
      if (vo==null){
         DialogsHelper.showError("Primeiro, selecione um registro.");
         return false;
      }
      return true;
   }

   private Colaborador getColaborador(){
      if (pnlColaborador.getCurrentObject() == null){
         return null;
      }
      Colaborador c = (Colaborador) pnlColaborador.getCurrentObject();
      return c;
   }

   private Short getMostrarApenasRescisao(){
      return chcMostrarApenasRescisao.isSelectedFlag();
   }

   private String getOrdenacao(){
      // The button group makes the radios mutually exclusive, and the constructor selects CPF, so
      // the name clause is returned only when rdbNomeColaborador is chosen; the surrounding spaces
      // let the fragment be joined to other query text.
      if (rdbCpf.isSelected()){
         return " order by mov.colaborador.pessoa.complemento.cnpj ";
      }
      return " order by mov.colaborador.pessoa.nome ";
   }

   /**
    * This method is called from within the constructor to initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is always
    * regenerated by the Form Editor.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {
      java.awt.GridBagConstraints gridBagConstraints;

      autoCompleteSearchColaboradorEntityFrame1 = new AutoCompleteSearchColaboradorEntityFrame();
      grupoOrdenacao = new contato.swing.ContatoButtonGroup();
      printReportPanel1 = new PrintReportPanel();
      pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
      contatoPanel1 = new contato.swing.ContatoPanel();
      rdbCpf = new ContatoRadioButton();
      rdbNomeColaborador = new ContatoRadioButton();
      chcMostrarApenasRescisao = new ContatoCheckBox();

      setLayout(new java.awt.GridBagLayout());

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      // gridy 3 puts the print buttons below the ordering panel (row 1) and the checkbox (row 2).
      add(printReportPanel1, gridBagConstraints);

      add(pnlColaborador, new java.awt.GridBagConstraints());

      contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordenação"));
      contatoPanel1.setMinimumSize(new java.awt.Dimension(300, 50));
      contatoPanel1.setPreferredSize(new java.awt.Dimension(300, 50));

      // Both radios join grupoOrdenacao so that selecting one clears the other.
      grupoOrdenacao.add(rdbCpf);
      rdbCpf.setText("CPF");
      contatoPanel1.add(rdbCpf, new java.awt.GridBagConstraints());

      grupoOrdenacao.add(rdbNomeColaborador);
      rdbNomeColaborador.setText("Nome Colaborador");
      contatoPanel1.add(rdbNomeColaborador, new java.awt.GridBagConstraints());

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      add(contatoPanel1, gridBagConstraints);

      chcMostrarApenasRescisao.setText("Mostrar Apenas Rescisões");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
      add(chcMostrarApenasRescisao, gridBagConstraints);
   }// </editor-fold>//GEN-END:initComponents
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private AutoCompleteSearchColaboradorEntityFrame autoCompleteSearchColaboradorEntityFrame1;
   private ContatoCheckBox chcMostrarApenasRescisao;
   private contato.swing.ContatoPanel contatoPanel1;
   private contato.swing.ContatoButtonGroup grupoOrdenacao;
   private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
   private PrintReportPanel printReportPanel1;
   private ContatoRadioButton rdbCpf;
   private ContatoRadioButton rdbNomeColaborador;
   // End of variables declaration//GEN-END:variables

}
