/*
 * Swing form for editing an ExportacaoArquivoConveniosFolha record: a description, start and end
 * positions (as text) for the collaborator, the value, value A and value B, and a
 * TipoCalculoEvento chosen through an autocomplete panel. The BasePanel contract moves data both
 * ways: currentObjectToScreen copies a record into the fields, and screenToCurrentObject builds a
 * new record from the fields and stores it in currentObject. isValidBeforeSave reads
 * currentObject, so it only sees what the user typed after screenToCurrentObject has run. The
 * dataAtualizacao field is the only state shared between the two transfer methods.
 */
package mentor.gui.frame.rh.integracaoconvenio;

import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ExportacaoArquivoConveniosFolhaFrame extends BasePanel {

    /**
     * Keeps the loaded record's update timestamp, because no on-screen field holds it; without it
     * the record rebuilt by screenToCurrentObject would carry a null update date.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(ExportacaoArquivoConveniosFolhaFrame.class);
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchEntityFrame pnlEvento;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtFinalColaborador;
    private ContatoTextField txtFinalValor;
    private ContatoTextField txtFinalValorA;
    private ContatoTextField txtFinalValorB;
    private ContatoTextField txtInicialColaborador;
    private ContatoTextField txtInicialValor;
    private ContatoTextField txtInicialValorA;
    private ContatoTextField txtInicialValorB;

    /**
     * initComponents must run first, because pnlEvento is created there and the next two lines
     * configure it.
     */
    public ExportacaoArquivoConveniosFolhaFrame() {
        initComponents();
        pnlEvento.setBaseDAO(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        // Sets up the event lookup against the TipoCalculoEvento DAO, showing the
        // "evento.descricao" property and using "identificador" as the search property.
        pnlEvento.build(DAOFactory.getInstance().getTipoCalculoEventoDAO(), new String[]{"evento.descricao"}, "identificador", 1);
    }

    /**
     * Builds a GridBagLayout grid. Column 0 holds the initial positions and column 1 the final
     * ones. Row 0 is the header and rows 1 and 2 are the description. Label and field row pairs
     * follow: 3-4 collaborator, 5-6 value, 7-8 value A and 9-10 value B. Row 11 holds the event
     * panel.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtInicialColaborador = new ContatoTextField();
        txtFinalColaborador = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtInicialValor = new ContatoTextField();
        txtFinalValor = new ContatoTextField();
        pnlEvento = new AutoCompleteSearchEntityFrame();
        txtFinalValorB = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtInicialValorB = new ContatoTextField();
        txtFinalValorA = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtInicialValorA = new ContatoTextField();

        setLayout(new GridBagLayout());

        // The header spans both columns and gets weightx 1.0, so it takes the extra horizontal
        // width when the panel is wider than its contents.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Convenio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Pos.Inicial Colab");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Pos.Final Colab");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Minimum and preferred size are both fixed at 70x18, so an empty position field keeps its
        // width instead of shrinking to its text; each of the eight position fields uses the same
        // sizing.
        txtInicialColaborador.setMinimumSize(new Dimension(70, 18));
        txtInicialColaborador.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInicialColaborador, gridBagConstraints);

        txtFinalColaborador.setMinimumSize(new Dimension(70, 18));
        txtFinalColaborador.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFinalColaborador, gridBagConstraints);

        contatoLabel4.setText("Pos.Inicial Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Pos.Final Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtInicialValor.setMinimumSize(new Dimension(70, 18));
        txtInicialValor.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInicialValor, gridBagConstraints);

        txtFinalValor.setMinimumSize(new Dimension(70, 18));
        txtFinalValor.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFinalValor, gridBagConstraints);

        // The event panel sits in the last row, spans three columns and has weighty 1.0, so it
        // takes all spare vertical space and the rows above stay packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 5, 0);
        add(pnlEvento, gridBagConstraints);

        // The B and A rows are added in a different order than they appear; gridx and gridy alone
        // decide placement, so the order of add calls does not matter here.
        txtFinalValorB.setMinimumSize(new Dimension(70, 18));
        txtFinalValorB.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFinalValorB, gridBagConstraints);

        contatoLabel6.setText("Pos.Final Valor B");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Pos.Inicial Valor B");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        txtInicialValorB.setMinimumSize(new Dimension(70, 18));
        txtInicialValorB.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInicialValorB, gridBagConstraints);

        txtFinalValorA.setMinimumSize(new Dimension(70, 18));
        txtFinalValorA.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtFinalValorA, gridBagConstraints);

        contatoLabel8.setText("Pos.Final Valor A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Pos.Inicial Valor A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        txtInicialValorA.setMinimumSize(new Dimension(70, 18));
        txtInicialValorA.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtInicialValorA, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record, nothing is changed and the fields keep whatever they showed
        // before.
        if (currentObject != null) {
            ExportacaoArquivoConveniosFolha vo = (ExportacaoArquivoConveniosFolha) currentObject;

            // The identifier goes to the header only when it is positive; a null or 0 identifier
            // leaves the header's current value in place.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            // Stored rather than displayed, so screenToCurrentObject can put the same timestamp
            // back into the new record.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtInicialColaborador.setText(vo.getPosInicialColab());
            txtFinalColaborador.setText(vo.getPosFinalColab());
            txtInicialValor.setText(vo.getPosInicialValor());
            txtFinalValor.setText(vo.getPosFinalValor());
            txtInicialValorA.setText(vo.getPosInicialValorA());
            txtFinalValorA.setText(vo.getPosFinalValorA());
            txtInicialValorB.setText(vo.getPosInicialValorB());
            txtFinalValorB.setText(vo.getPosFinalValorB());
            // The panel needs the object set and then currentObjectToScreen called to refresh its
            // displayed text; setting the object alone would not update what the user sees.
            pnlEvento.setCurrentObject(vo.getTpEvento());
            pnlEvento.currentObjectToScreen();

        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built each time instead of modifying currentObject. Only the properties
        // set below reach it, and any other property of the previously loaded record is not
        // carried over.
        ExportacaoArquivoConveniosFolha vo = new ExportacaoArquivoConveniosFolha();

        // As when loading, the identifier is copied only when positive, so a null or 0 header
        // value leaves the new record's identifier unset.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored in upper case: typing "convenio a" stores "CONVENIO A".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // Positions are stored as the raw field text. Nothing here parses them as numbers or
        // checks that an initial position is not greater than its final one.
        vo.setPosInicialColab(txtInicialColaborador.getText());
        vo.setPosFinalColab(txtFinalColaborador.getText());
        vo.setPosInicialValor(txtInicialValor.getText());
        vo.setPosFinalValor(txtFinalValor.getText());
        vo.setPosInicialValorA(txtInicialValorA.getText());
        vo.setPosFinalValorA(txtFinalValorA.getText());
        vo.setPosInicialValorB(txtInicialValorB.getText());
        vo.setPosFinalValorB(txtFinalValorB.getText());
        // When no event is selected this is null; isValidBeforeSave then rejects the save.
        vo.setTpEvento((TipoCalculoEvento) pnlEvento.getCurrentObject());
        currentObject = vo;

    }

    /**
     * Returns the DAO from CoreDAOFactory for this record type. This is a different factory from
     * the DAOFactory that supplies the event lookup's DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOExportacaoArquivoConveniosFolha();
    }

    /**
     * Focus starts on the description, the first field checked by isValidBeforeSave.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checks required values in screen order and stops at the first missing one. It shows an error
     * message, moves focus to the matching field and returns false. Only the description, the
     * collaborator positions, the value positions and the event are required; the A and B
     * positions may be left empty. Because it reads currentObject, it reflects the fields only
     * after screenToCurrentObject has stored them.
     */
    @Override
    public boolean isValidBeforeSave() {
        ExportacaoArquivoConveniosFolha vo = (ExportacaoArquivoConveniosFolha) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue != true) {
            DialogsHelper.showError("Primeiro, informe uma descrição.");
            txtDescricao.requestFocus();
            return false;
        }

        // Each position check works on the text copied from its field, so an untouched field fails
        // here and the user is sent back to that field.
        retValue = TextValidation.validateRequired(vo.getPosInicialColab());
        if (retValue != true) {
            DialogsHelper.showError("Primeiro, informe a posição inicial do Colaborador");
            txtInicialColaborador.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPosFinalColab());
        if (retValue != true) {
            DialogsHelper.showError("Primeiro, informe a posição final do Colaborador");
            txtFinalColaborador.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPosInicialValor());
        if (retValue != true) {
            DialogsHelper.showError("Primeiro, informe a posição inicial do Valor.");
            txtInicialValor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPosFinalValor());
        if (retValue != true) {
            DialogsHelper.showError("Primeiro, informe a posição final do Valor.");
            txtFinalValor.requestFocus();
            return false;
        }

        // The same required check is applied to the event object itself, so a null selection
        // fails; focus then goes to the lookup panel.
        retValue = TextValidation.validateRequired(vo.getTpEvento());
        if (retValue != true) {
            DialogsHelper.showError("Primeiro, informe o Evento.");
            pnlEvento.requestFocus();
            return false;
        }

        // Reached only when every required value is present.
        return true;
    }
}
