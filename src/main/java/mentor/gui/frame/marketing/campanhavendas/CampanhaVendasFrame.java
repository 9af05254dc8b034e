/*
 * Provides the edit screen for a CampanhaVendas record within the BasePanel cycle.
 * currentObjectToScreen copies a loaded record into the fields. screenToCurrentObject builds a
 * fresh record from those fields, and isValidBeforeSave then checks that record, so it must run
 * after screenToCurrentObject. The update stamp has no field on screen, so it is kept in a member
 * between loading and rebuilding, and clearScreen resets it. Printing is not offered and only
 * reports an error.
 */
package mentor.gui.frame.marketing.campanhavendas;

import com.touchcomp.basementor.model.vo.CampanhaVendas;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CampanhaVendasFrame extends BasePanel {

  /**
   * Holds the loaded record's update stamp so that screenToCurrentObject can put it on the new
   * object it builds. clearScreen sets it to null so a new record does not inherit a previous
   * one's stamp.
   */
  private Timestamp dataAtualizacao;
  private ContatoCheckBox chcAtivo;
  private ContatoLabel contatoLabel1;
  private ContatoLabel contatoLabel2;
  private ContatoLabel contatoLabel4;
  private ContatoLabel contatoLabel5;
  private ContatoPanel contatoPanel1;
  private DataCadastroTextField txtDataCadastro;
  private ContatoDateTimeTextField txtDataFinal;
  private ContatoDateTimeTextField txtDataInicial;
  private ContatoTextField txtDescricao;
  private ContatoLongTextField txtIdentificador;

  /**
   * initComponents must run first because initFields configures the fields it creates.
   */
  public CampanhaVendasFrame() {
    initComponents();
    initFields();
  }

  private void initFields() {
        txtDescricao.setColuns(100);
        // The identifier and registration date are shown but not typed by the user.
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

  /**
   * Grid rows: row 0 holds the identifier label, and row 1 holds the identifier with the
   * registration date at gridx 8. Row 2 is the active checkbox, row 3 the description label and
   * row 4 the description, which spans 19 cells and takes all extra width. Row 5 holds a nested
   * panel with the start and end dates.
   */
  private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        chcAtivo = new ContatoCheckBox();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setToolTipText("Indentificador da Procedência de Solicitação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcAtivo, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Procedência da Solicitação");
        txtDescricao.setMinimumSize(new java.awt.Dimension(450, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(450, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Places the registration date on the identifier's row, to its right, rather than on its
        // own line.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.weightx = 1.0;
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The two labels set no gridx or gridy, so they take the default relative positions and
        // sit side by side in the nested panel's first row. The date fields below are pinned to
        // row 1, columns 0 and 1, so each lands under its label.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

  @Override
  public void currentObjectToScreen() {
    CampanhaVendas vo = (CampanhaVendas) currentObject;
		// With no current object the fields are left exactly as they were.
		if (vo != null) {
      txtIdentificador.setLong(vo.getIdentificador());
      txtDescricao.setText(vo.getDescricao());
      txtDataCadastro.setCurrentDate(vo.getDataCadastro());
      chcAtivo.setSelectedFlag(vo.getAtivo());
      txtDataInicial.setCurrentDate(vo.getDataInicial());
      txtDataFinal.setCurrentDate(vo.getDataFinal());
      // The stamp goes to the member field because no screen component displays it.
      dataAtualizacao = vo.getDataAtualizacao();
    }
  }

  /**
   * Builds a new CampanhaVendas from the screen instead of updating the loaded one: identifier,
   * description, active flag, registration, start and end dates and update stamp are copied.
   */
  @Override
  public void screenToCurrentObject() {
    CampanhaVendas vo = new CampanhaVendas();
    vo.setIdentificador(txtIdentificador.getLong());
    // The description is always stored in upper case; for example "promo verão" is saved as "PROMO
    // VERÃO".
    vo.setDescricao(txtDescricao.getText().toUpperCase());
    vo.setDataCadastro(txtDataCadastro.getCurrentDate());
    // Copies back the stamp stashed by currentObjectToScreen, which is null after clearScreen.
    vo.setDataAtualizacao(dataAtualizacao);
    vo.setAtivo(chcAtivo.isSelectedFlag());
    vo.setDataInicial(txtDataInicial.getCurrentDate());
    vo.setDataFinal(txtDataFinal.getCurrentDate());
    currentObject = vo;
  }

  @Override
  public CoreBaseDAO getDAO() {
    return CoreDAOFactory.getInstance().getDAOCampanhaVendas();
  }

  @Override
  public void getFirstFocus() {
    txtDescricao.requestFocus();
  }

  @Override
  public void clearScreen() {
    super.clearScreen();
    // Runs after the superclass clear so that a new record starts with today's date rather than an
    // empty registration date.
    txtDataCadastro.setCurrentDate(new Date());
    dataAtualizacao = null;
  }

  @Override
  public boolean isValidBeforeSave() {
    // Reads currentObject, not the text field, so this only sees what screenToCurrentObject last
    // copied.
    CampanhaVendas vo = (CampanhaVendas) currentObject;
		boolean retValue = false;
    // Only the description is checked. On failure the user sees an error and the cursor returns to
    // the description field; otherwise true is returned.
    retValue = TextValidation.validateRequired(vo.getDescricao());
		if (retValue == false) {
      DialogsHelper.showError("Campo Descrição é obrigatório.");
      txtDescricao.requestFocus();
      return false;
    }
    return retValue;
  }

  @Override
  public void print() throws ExceptionService {
    // Always shows this message; no report exists for this screen.
    DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
  }

}
