/*
 * Swing form for creating and editing a MotivoAquisicaoPref record with its identifier,
 * registration date, description, active flag and "inform observation" flag. The inherited
 * BasePanel supplies currentObject. currentObjectToScreen copies that entity into the widgets.
 * screenToCurrentObject builds a fresh entity from the widgets and replaces currentObject with it.
 * isValidBeforeSave reads currentObject rather than the widgets, so it sees what the user typed
 * only after screenToCurrentObject has run. The dataAtualizacao field carries the update timestamp
 * across that round trip, because no widget shows it.
 */
package mentor.gui.frame.suprimentos.gestaocompras.motivoaquisicaopref;

import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.cadastroreintegracao.EsocCadastroReintegracaoFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class MotivoAquisicaoPrefFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(EsocCadastroReintegracaoFrame.class);
    /**
     * Set in currentObjectToScreen and copied back in screenToCurrentObject, so an edit keeps the
     * loaded update timestamp. It stays null until a record has been shown.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcInformarObs;
    private ContatoLabel contatoLabel3;
    private ContatoLongTextField contatoLongTextField1;
    private ContatoPanel contatoPanel1;
    private ContatoTextArea contatoTextArea1;
    private ContatoTextArea contatoTextArea2;
    private ContatoTextField contatoTextField2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDtCadastro;
    private ContatoLabel lblIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * The order matters: initFields uses chcAtivo and txtDescricao, which exist only after
     * initComponents has created them.
     */
    public MotivoAquisicaoPrefFrame() {
        initComponents();
        initFields();
    }

    /**
     * Resulting grid on this panel: the header panel (identifier and date) spans row 0, the
     * description label is on row 1, the description field and the Ativo checkbox share row 2 in
     * columns 0 and 1, and the observation checkbox spans row 3.
     */
    private void initComponents() {

        contatoLongTextField1 = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        contatoTextArea1 = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        contatoTextArea2 = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        contatoTextField2 = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        lblDtCadastro = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        chcInformarObs = new ContatoCheckBox();
        chcAtivo = new ContatoCheckBox();

        contatoTextArea1.setColumns(20);
        contatoTextArea1.setRows(5);
        jScrollPane1.setViewportView(contatoTextArea1);

        contatoTextArea2.setColumns(20);
        contatoTextArea2.setRows(5);
        jScrollPane2.setViewportView(contatoTextArea2);

        contatoLabel3.setText("contatoLabel3");

        contatoTextField2.setText("contatoTextField2");

        setLayout(new GridBagLayout());

        // Minimum and preferred sizes are both 300x50. GridBagLayout falls back to the minimum
        // size when space is short, so the header keeps this size instead of shrinking.
        contatoPanel1.setMinimumSize(new Dimension(300, 50));
        contatoPanel1.setPreferredSize(new Dimension(300, 50));

        lblIdentificador.setText("Identificador");
        // Inside the header panel, labels sit on row 0 and fields on row 1. Column 0 holds the
        // identifier and column 2 holds the date, and the 35-pixel left inset separates the two
        // columns.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIdentificador, gridBagConstraints);

        lblDtCadastro.setText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 35, 0, 0);
        contatoPanel1.add(lblDtCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These weights give the header's spare space to this cell. Together with
        // FIRST_LINE_START, that keeps the identifier and date packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 35, 0, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning two columns lets the header sit above both the description field and the Ativo
        // checkbox.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        txtDescricao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDescricaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        chcInformarObs.setText("Informar Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As the last row, this cell takes the panel's leftover width and height, so everything
        // above it stays anchored to the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcInformarObs, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 20-pixel left inset spaces the checkbox away from the description field in column 0.
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        add(chcAtivo, gridBagConstraints);
    }

    private void txtDescricaoActionPerformed(ActionEvent evt) {

    }

    @Override
    public void currentObjectToScreen() {

        // A null currentObject means nothing is loaded. In that case no widget is touched and the
        // previous values remain on screen.
        MotivoAquisicaoPref vo = (MotivoAquisicaoPref) currentObject;

        if (vo != null) {
            // The identifier is written only when it is positive. A null or zero identifier leaves
            // whatever the field already held.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            chcInformarObs.setSelectedFlag(vo.getInformarObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new instance is built on each call instead of updating the loaded one. Any attribute
        // not set below keeps the value a new MotivoAquisicaoPref starts with, not the loaded
        // value.
        MotivoAquisicaoPref vo = new MotivoAquisicaoPref();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The timestamp comes from the field, not from a widget. It is the one saved by the last
        // currentObjectToScreen call.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setInformarObservacao(chcInformarObs.isSelectedFlag());
        
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {

        // This validates the object last produced by screenToCurrentObject, not the live text in
        // txtDescricao.
        MotivoAquisicaoPref vo = (MotivoAquisicaoPref) currentObject;

        Boolean retValue = true;

        // When the description fails the required check, the method shows an error, moves focus to
        // the description field and returns false. Returning false is the only way this method
        // rejects a save.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição do Motivo de Aquisição Preferencial.");
            txtDescricao.requestFocus();
            return retValue;
        }
        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO for MotivoAquisicaoPref records, taken from the CoreDAOFactory
        // singleton.
        return CoreDAOFactory.getInstance().getDAOMotivoAquisicaoPref();
    }

    @Override
    public void getFirstFocus() {
        // The description is the first field the user fills, because the identifier and the date
        // are shown rather than typed.
        txtDescricao.requestFocus();
    }

    private void initFields() {
        // A freshly built panel starts with Ativo checked.
        chcAtivo.setSelected(true);
        txtDescricao.setColuns(250);
    }

    @Override
    public void newAction() throws ExceptionService {
        // Re-checks Ativo for each new record, because the previous record may have left it
        // cleared. This mirrors the default set in initFields.
        chcAtivo.setSelected(true);
    }
}
