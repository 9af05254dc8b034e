/*
 * Provides the panel that prints an income statement for a single collaborator from the DIRF
 * record open on the main screen. It works like the DIRF check report panel. It also sends the
 * record's registration date, the name of the company's responsible person and a typed
 * profit-sharing amount. It requires a collaborator before printing. The panel registers itself as
 * its print panel's listener. isValidBeforePrint checks the record and the collaborator. print
 * builds a CoreRequestContext and runs the "imprimirInformativoRendimento" operation on the RH
 * listings service. The resulting JasperPrint goes to RelatorioService for export in the format
 * the print panel picked.
 */
package mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Insets;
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

public class RelatorioInformeRendimentoDirfFrame extends javax.swing.JPanel implements PrintReportListener  {

   /**
    * Used only to record service failures caught in print.
    */
   TLogger logger = TLogger.get(this.getClass());

   public RelatorioInformeRendimentoDirfFrame() {
      // initComponents has to come first because it creates every component that the rest of the
      // constructor uses.
      initComponents();
      // Registering as listener is what makes the print panel call isValidBeforePrint and print
      // here.
      printReportPanel1.setListener(this);
      pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
      // Sets the colaborador lookup to search on pessoa.nome and identify rows by "identificador";
      // the numeric argument goes to build as is.
      pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
      // Although the ordering panel is hidden below, selecting CPF here fixes getOrdenacao to the
      // cnpj clause, since the user can no longer switch options.
      rdbCpf.setSelected(true);
      // The hidden checkbox keeps its initial state, and that flag is still sent as
      // "mostrarRecisao".
      chcMostrarApenasRescisao.setVisible(false);
      // With the ordering panel hidden, the only visible inputs are the collaborator lookup, the
      // profit-sharing field and the print panel.
      contatoPanel1.setVisible(false);
   }


   @Override
   public void print( String name, int op ) {
      try {
         // The record is taken from the body panel's current screen via two casts;
         // isValidBeforePrint has already ensured it is not null.
         ArquivoDirf vo = (ArquivoDirf) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

         HashMap parametros = new HashMap();

         // Default report parameters of the logged company are sent under "parametros".
         parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

         CoreRequestContext request = new CoreRequestContext();
         // Each attribute name is a key the "imprimirInformativoRendimento" operation reads from
         // the request.
         request.setAttribute("dataCadastro",               vo.getDataCadastro());
         request.setAttribute("anoBase",                    vo.getAnoBase());
         request.setAttribute("empresa",                    vo.getEmpresaRh().getEmpresa());
         request.setAttribute("empresaRh",                  StaticObjects.getEmpresaRh());
         // The record must have a responsible person; only that person's name is sent.
         request.setAttribute("pessoaResponsavel",          vo.getResponsavelEmpresa().getNome());
         request.setAttribute("parametros",                 parametros);
         // isValidBeforePrint requires a collaborator, so this attribute carries the selected
         // Colaborador entity rather than null.
         request.setAttribute("idColaborador",              getColaborador());
         request.setAttribute("mostrarRecisao",             getMostrarApenasRescisao());
         request.setAttribute("ordenacao",                  getOrdenacao());
         // The typed profit-sharing amount goes to the report as read by getDouble from the text
         // field.
         request.setAttribute("valorParticipacaoLucro",     txtValorParticipacaoLucro.getDouble());

         // The service result is cast to JasperPrint before export.
         JasperPrint print = (JasperPrint) CoreServiceFactory.getServiceListagensRH().execute(request, "imprimirInformativoRendimento");
         RelatorioService.export(op, print);
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(),ex);
         DialogsHelper.showError(ex.getMessage());
      }
   }

   @Override
   public boolean isValidBeforePrint( String name ) {
      ArquivoDirf vo = (ArquivoDirf) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
      // No record open means nothing to report on, so printing stops with a message.
      if (vo==null){
         DialogsHelper.showError("Primeiro, selecione um registro.");
         return false;
      }

      //é obrigatorio informar o colaborador
      if (pnlColaborador.getCurrentObject() == null){
         DialogsHelper.showError("Primeiro, informe um colaborador.");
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
      // CPF is selected in the constructor and the radios are hidden, so this branch is always the
      // one taken; the spaces around the clause let it be appended to query text.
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
      contatoPanel2 = new contato.swing.ContatoPanel();
      contatoLabel1 = new contato.swing.ContatoLabel();
      txtValorParticipacaoLucro = new ContatoDoubleTextField();

      setLayout(new java.awt.GridBagLayout());

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      // gridy 5 keeps the print buttons below the profit-sharing row (gridy 3).
      add(printReportPanel1, gridBagConstraints);

      add(pnlColaborador, new java.awt.GridBagConstraints());

      contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordenação"));
      contatoPanel1.setMinimumSize(new java.awt.Dimension(300, 50));
      contatoPanel1.setPreferredSize(new java.awt.Dimension(300, 50));

      // Grouping the radios makes them mutually exclusive.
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

      contatoLabel1.setText("Valor Participação Lucros:");
      contatoPanel2.add(contatoLabel1, new java.awt.GridBagConstraints());

      gridBagConstraints = new java.awt.GridBagConstraints();
      // A 5-pixel left inset separates the amount field from its label.
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      contatoPanel2.add(txtValorParticipacaoLucro, gridBagConstraints);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      // Row 3 puts the profit-sharing input between the hidden checkbox row and the print buttons.
      add(contatoPanel2, gridBagConstraints);
   }// </editor-fold>//GEN-END:initComponents

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private AutoCompleteSearchColaboradorEntityFrame autoCompleteSearchColaboradorEntityFrame1;
   private ContatoCheckBox chcMostrarApenasRescisao;
   private contato.swing.ContatoLabel contatoLabel1;
   private contato.swing.ContatoPanel contatoPanel1;
   private contato.swing.ContatoPanel contatoPanel2;
   private contato.swing.ContatoButtonGroup grupoOrdenacao;
   private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
   private PrintReportPanel printReportPanel1;
   private ContatoRadioButton rdbCpf;
   private ContatoRadioButton rdbNomeColaborador;
   private ContatoDoubleTextField txtValorParticipacaoLucro;
   // End of variables declaration//GEN-END:variables

}
