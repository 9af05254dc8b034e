/*
 * Form panel for creating and editing PosicaoTipoVeiculo records, which have a position code, a
 * description and the read-only identifier and registration date. BasePanel drives the cycle
 * through these overrides. currentObjectToScreen copies the record into the fields,
 * screenToCurrentObject builds a new record from them, and isValidBeforeSave checks that record.
 * clearScreen seeds today's date. cloneObject zeroes the identifier so that a copy does not keep
 * the source record's id.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.posicaoveiculo;

import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class PosicaoTipoVeiculoFrame extends BasePanel {

   private ContatoLabel lblDataCadastro;
   private ContatoLabel lblDescricao;
   private ContatoLabel lblIdentificador;
   private ContatoLabel lblPosicao;
   private ContatoDateTextField txtDataCadastro;
   private ContatoTextField txtDescricao;
   private ContatoLongTextField txtIdentificador;
   private ContatoTextField txtPosicao;

   public PosicaoTipoVeiculoFrame() {
      initComponents();
      initFields();
   }

   /**
    * The grid has four rows. Row 0 holds the Identificador and Data Cadastro labels and row 1
    * their fields. Row 2 holds the Posição and Descrição labels and row 3 their fields.
    */
   private void initComponents() {

      txtDataCadastro = new ContatoDateTextField();
      txtIdentificador = new ContatoLongTextField();
      txtDescricao = new ContatoTextField();
      txtPosicao = new ContatoTextField();
      lblIdentificador = new ContatoLabel();
      lblDataCadastro = new ContatoLabel();
      lblPosicao = new ContatoLabel();
      lblDescricao = new ContatoLabel();

      setLayout(new GridBagLayout());

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(txtDataCadastro, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(txtIdentificador, gridBagConstraints);

      txtDescricao.setMinimumSize(new Dimension(250, 20));
      txtDescricao.setName("");
      txtDescricao.setPreferredSize(new Dimension(300, 20));
      txtDescricao.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            txtDescricaoActionPerformed(evt);
         }
      });
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      // The description field spans two columns and has weightx and weighty of 1.0, so it takes
      // any extra space and keeps the other cells packed at the top left.
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(txtDescricao, gridBagConstraints);

      txtPosicao.setMinimumSize(new Dimension(250, 20));
      txtPosicao.setName("");
      txtPosicao.setPreferredSize(new Dimension(80, 20));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(0, 5, 0, 0);
      add(txtPosicao, gridBagConstraints);

      lblIdentificador.setText("Identificador");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(lblIdentificador, gridBagConstraints);

      lblDataCadastro.setText("Data Cadastro");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(lblDataCadastro, gridBagConstraints);

      lblPosicao.setText("Posição");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(lblPosicao, gridBagConstraints);

      lblDescricao.setText("Descrição");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new Insets(5, 5, 0, 0);
      add(lblDescricao, gridBagConstraints);
   }

   private void txtDescricaoActionPerformed(ActionEvent evt) {
   }

   private void initFields() {
      // The identifier and registration date can only be filled in by code, from the loaded
      // record, clearScreen or cloneObject.
      txtIdentificador.setReadOnly();
      txtDataCadastro.setReadOnly();
   }

   @Override
   public void currentObjectToScreen() {
      PosicaoTipoVeiculo vo = (PosicaoTipoVeiculo) currentObject;
      // The fields are filled only when the record has an identifier. A record without one leaves
      // the screen as it was.
      if (vo.getIdentificador() != null) {
         txtIdentificador.setLong(vo.getIdentificador());
         txtPosicao.setText(vo.getPosicao());
         txtDescricao.setText(vo.getDescricao());
         txtDataCadastro.setCurrentDate(vo.getDataCadastro());

      }
   }

   @Override
   public void screenToCurrentObject() {
      // A fresh object replaces currentObject, so only these four fields survive the round trip
      // from screen to object.
      PosicaoTipoVeiculo vo = new PosicaoTipoVeiculo();
      vo.setIdentificador(txtIdentificador.getLong());
      vo.setDescricao(txtDescricao.getText());
      vo.setPosicao(txtPosicao.getText());
      vo.setDataCadastro(txtDataCadastro.getCurrentDate());
      currentObject = vo;
   }

   @Override
   public CoreBaseDAO getDAO() {
      return CoreDAOFactory.getInstance().getDAOPosicaoTipoVeiculo();
   }

   @Override
   public void getFirstFocus() {
      // The position field gets first focus because the two fields above it are read-only.
      txtPosicao.requestFocus();
   }

   @Override
   public boolean isValidBeforeSave() {
      // Checks currentObject, meaning the object screenToCurrentObject last built, not the text
      // fields themselves.
      PosicaoTipoVeiculo vo = (PosicaoTipoVeiculo) currentObject;
      // Position is checked before description, so a form with both empty reports only the
      // position and focuses that field. isEmpty does not trim, so a value of a single space
      // passes.
      if (vo.getPosicao() != null && !vo.getPosicao().isEmpty()) {
         if (vo.getDescricao() == null || vo.getDescricao().isEmpty()) {
            DialogsHelper.showInfo("Informe a descrição");
            txtDescricao.requestFocus();
            return false;
         }
         return true;
      }
      DialogsHelper.showInfo("Informe a posição!");
      txtPosicao.requestFocus();
      return false;
   }

   @Override
   public void clearScreen() {
      super.clearScreen();
      // After the base clear, the date field is set to the current date, so a new record starts
      // with today as its registration date.
      txtDataCadastro.setCurrentDate(new Date());
   }

   @Override
   public void cloneObject() throws Exception {
      // Only the identifier is reset to 0. Position, description and date keep the values of the
      // record being copied.
      txtIdentificador.setLong(0L);
   }
}
