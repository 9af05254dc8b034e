/*
 * Screen for registering a PCP asset configuration: a description plus a table of equipment, with
 * identifier, registration date and company fields alongside. The search button adds equipment
 * chosen through the inherited finder and skips any already in the table; the remove button
 * deletes the selected rows. currentObjectToScreen copies a loaded ConfiguracaoPCPAtivo into the
 * widgets. screenToCurrentObject builds a fresh object from them and replaces currentObject.
 * isValidBeforeSave then checks that object. The last-update timestamp has no widget, so it is
 * kept in a field between load and save and cleared with the screen.
 */
package mentor.gui.frame.cadastros.manufatura.configuracaoativopcp;

import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model.ConfAtivoPCPEquipColumnModel;
import mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model.ConfAtivoPCPEquipTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class ConfiguracaoPCPAtivoFrame extends BasePanel implements ActionListener {

   /**
    * Holds the loaded record's update timestamp so screenToCurrentObject can write it back
    * unchanged; no widget shows it.
    */
   private Timestamp dataAtualizacao;
   private ContatoSearchButton btnPesquisar;
   private ContatoDeleteButton btnRemover;
   private ContatoButtonGroup groupTipoProducao;
   private ContatoLabel contatoLabel1;
   private ContatoLabel contatoLabel2;
   private ContatoPanel contatoPanel1;
   private ContatoPanel contatoPanel2;
   private JScrollPane jScrollPane1;
   private ContatoTable tblAtivosEquipamentos;
   private DataCadastroTextField txtDataCadastro;
   private ContatoTextField txtDescricao;
   private EmpresaTextField txtEmpresa;
   private IdentificadorTextField txtIdentificador;

   /**
    * initComponents must run first, because initFields registers listeners on buttons and sets
    * models on a table that only exist once initComponents has built them.
    */
   public ConfiguracaoPCPAtivoFrame() {
      initComponents();
      initFields();
   }

   /**
    * The single listener is this panel, so actionPerformed tells the two buttons apart by event
    * source. The real table and column models replace the placeholder DefaultTableModel set in
    * initComponents.
    */
   private void initFields() {
      btnPesquisar.addActionListener(this);
      btnRemover.addActionListener(this);

      tblAtivosEquipamentos.setModel(new ConfAtivoPCPEquipTableModel(null));
      tblAtivosEquipamentos.setColumnModel(new ConfAtivoPCPEquipColumnModel());
      tblAtivosEquipamentos.setReadWrite();
   }

   /**
    * Grid rows, top to bottom: identifier label, then identifier/date/company, description label,
    * description field, button panel, equipment table.
    */
   private void initComponents() {
      groupTipoProducao = new ContatoButtonGroup();
      txtIdentificador = new IdentificadorTextField();
      contatoLabel1 = new ContatoLabel();
      contatoLabel2 = new ContatoLabel();
      txtDescricao = new ContatoTextField();
      txtDataCadastro = new DataCadastroTextField();
      txtEmpresa = new EmpresaTextField();
      contatoPanel2 = new ContatoPanel();
      contatoPanel1 = new ContatoPanel();
      btnPesquisar = new ContatoSearchButton();
      btnRemover = new ContatoDeleteButton();
      jScrollPane1 = new JScrollPane();
      tblAtivosEquipamentos = new ContatoTable();

      setLayout(new GridBagLayout());

      txtIdentificador.setText("identificadorTextField1");
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 4, 3, 0);
      add(txtIdentificador, gridBagConstraints);

      contatoLabel1.setText("Identificador");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(4, 4, 0, 0);
      add(contatoLabel1, gridBagConstraints);

      contatoLabel2.setText("Descrição");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 4;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 4, 0, 0);
      add(contatoLabel2, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 11;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 4, 3, 0);
      add(txtDescricao, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 6;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new Insets(0, 30, 3, 4);
      add(txtDataCadastro, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 7;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 13;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 0, 3, 0);
      add(txtEmpresa, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 20;
      add(contatoPanel2, gridBagConstraints);

      contatoPanel1.add(btnPesquisar, new GridBagConstraints());
      contatoPanel1.add(btnRemover, new GridBagConstraints());

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 20;
      add(contatoPanel1, gridBagConstraints);

      // Placeholder model only; initFields swaps it for ConfAtivoPCPEquipTableModel right after
      // construction.
      tblAtivosEquipamentos.setModel(new DefaultTableModel(
              new Object[][]{
                 {null, null, null, null},
                 {null, null, null, null},
                 {null, null, null, null},
                 {null, null, null, null}
              },
              new String[]{
                 "Title 1", "Title 2", "Title 3", "Title 4"
              }
      ));
      jScrollPane1.setViewportView(tblAtivosEquipamentos);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 20;
      // fill BOTH with nonzero weights lets the table take the extra space when the panel grows,
      // while the fields above keep their preferred size.
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.weighty = 0.1;
      add(jScrollPane1, gridBagConstraints);
   }

   /**
    * Does nothing when currentObject is null, so the widgets keep whatever they held. The update
    * timestamp goes to the field, not to a widget.
    */
   @Override
   public void currentObjectToScreen() {
      ConfiguracaoPCPAtivo vo = (ConfiguracaoPCPAtivo) currentObject;
      if (vo != null) {
         txtIdentificador.setLong(vo.getIdentificador());
         txtDescricao.setText(vo.getDescricao());
         tblAtivosEquipamentos.addRows(vo.getEquipamentos(), false);
         dataAtualizacao = vo.getDataAtualizacao();
         txtDataCadastro.setCurrentDate(vo.getDataCadastro());
         txtEmpresa.setEmpresa(vo.getEmpresa());
      }
   }

   /**
    * Always creates a new object rather than editing the loaded one. Its equipment list is
    * whatever the table holds at this moment, and the description is taken upper-cased.
    */
   @Override
   public void screenToCurrentObject() {
      ConfiguracaoPCPAtivo vo = new ConfiguracaoPCPAtivo();
      vo.setIdentificador(txtIdentificador.getLong());
      vo.setDescricao(txtDescricao.getUpperCaseText());
      vo.setEquipamentos(tblAtivosEquipamentos.getObjects());
      vo.setDataAtualizacao(dataAtualizacao);
      vo.setDataCadastro(txtDataCadastro.getCurrentDate());
      vo.setEmpresa(txtEmpresa.getEmpresa());
      currentObject = vo;
   }

   /**
    * Resets the timestamp too, otherwise a cleared screen would carry the previous record's update
    * time into the next save.
    */
   @Override
   public void clearScreen() {
      super.clearScreen();
      dataAtualizacao = null;
   }

   @Override
   public CoreBaseDAO getDAO() {
      return DAOFactory.getInstance().getDAOConfiguracaoPCPAtivo();
   }

   @Override
   public void getFirstFocus() {
      txtDescricao.requestFocus();
   }

   /**
    * Reads currentObject, not the widgets, so it sees screen values only after
    * screenToCurrentObject has run. A blank description fails first; an empty equipment list fails
    * second. Both failures show an error and return focus to the description field. It returns
    * true only when both checks pass.
    */
   @Override
   public boolean isValidBeforeSave() {

      ConfiguracaoPCPAtivo vo = (ConfiguracaoPCPAtivo) currentObject;
      boolean retValue = TextValidation.validateRequired(vo.getDescricao());
      if (!retValue) {
         DialogsHelper.showError("Campo descrição é obrigatório.");
         txtDescricao.requestFocus();
         return false;
      }
      retValue = vo.getEquipamentos().size() > 0;
      if (!retValue) {
         DialogsHelper.showError("Informe ao menos um ativo para a configuração.");
         txtDescricao.requestFocus();
         return false;
      }

      return retValue;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (e.getSource().equals(btnPesquisar)) {
         addEquipamento();
      } else if (e.getSource().equals(btnRemover)) {
         tblAtivosEquipamentos.deleteSelectedRowsFromStandardTableModel();
      }
   }

   /**
    * contains relies on Equipamento equality, and getObjects() is read again on every pass of the
    * loop.
    */
   private void addEquipamento() {
      // Adds each selected equipment not yet present in the table
      List<Equipamento> toAdd = finderLista(DAOFactory.getInstance().getDAOEquipamento());
      for (Equipamento equip : toAdd) {
         if (!tblAtivosEquipamentos.getObjects().contains(equip)) {
            tblAtivosEquipamentos.addRow(equip);
         }
      }

   }
}
