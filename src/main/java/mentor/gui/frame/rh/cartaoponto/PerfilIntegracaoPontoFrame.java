/*
 * A Swing form that edits one PerfilIntegracaoPonto record: a description, start and end positions
 * for the colaborador, data and hora values, a tolerance time, hours per day and a colaborador
 * search field. currentObjectToScreen copies the inherited currentObject into the widgets.
 * screenToCurrentObject builds a new record from the widgets and stores it as currentObject.
 * isValidBeforeSave checks that stored record, so it sees only what screenToCurrentObject last
 * wrote. The dataAtualizacao field carries the record's update timestamp from load to save,
 * because no widget shows it.
 */
package mentor.gui.frame.rh.cartaoponto;

import com.touchcomp.basementor.model.vo.PerfilIntegracaoPonto;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class PerfilIntegracaoPontoFrame extends BasePanel {

    /**
     * Standard header that holds the record's identifier, empresa and registration date; both
     * mapping methods read and write these three values through it.
     */
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTextField txtCampoBuscaColaborador;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtHorasDia;
    private ContatoShortTextField txtPosDataInicial;
    private ContatoShortTextField txtPosFinalColaborador;
    private ContatoShortTextField txtPosFinalData;
    private ContatoShortTextField txtPosHoraFinal;
    private ContatoShortTextField txtPosHoraInicial;
    private ContatoShortTextField txtPosInicialColaborador;
    private ContatoDoubleTextField txtTempoTolerancia;
    /**
     * Update timestamp kept out of the UI. It is null until currentObjectToScreen loads a record,
     * and screenToCurrentObject writes it back unchanged.
     */
    private Timestamp dataAtualizacao;

    /**
     * Builds the widgets only; the fields stay empty until currentObjectToScreen runs with a
     * non-null currentObject.
     */
    public PerfilIntegracaoPontoFrame() {
        initComponents();
    }

    /**
     * The panel's GridBagLayout rows differ from the creation order below. The header is row 0,
     * Descrição label and field rows 2 and 3, the Colaborador, Data and Hora panels rows 4, 5 and
     * 6, Tempo Tolerancia rows 7 and 8, Hora/Dia rows 9 and 10, and the search field rows 11 and
     * 12.
     */
    private void initComponents() {
        contatoLabel3 = new ContatoLabel();
        cabecalho = new ContatoCabecalhoPadrao();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtPosInicialColaborador = new ContatoShortTextField();
        txtPosFinalColaborador = new ContatoShortTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtPosHoraInicial = new ContatoShortTextField();
        txtPosHoraFinal = new ContatoShortTextField();
        contatoLabel7 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtPosDataInicial = new ContatoShortTextField();
        txtPosFinalData = new ContatoShortTextField();
        contatoLabel5 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtTempoTolerancia = new ContatoDoubleTextField();
        txtHorasDia = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtCampoBuscaColaborador = new ContatoTextField();

        contatoLabel3.setText("contatoLabel3"); // NOI18N

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        // The header spans three columns, and weightx 1.0 lets it take the extra horizontal width,
        // so the single content column stays packed to the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cabecalho, gridBagConstraints);

        // Each titled sub-panel uses the same two-column grid. Column 0 holds the Inicial label
        // over its field, and column 1 holds the Final label over its field, with a small left
        // inset.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Colaborador"));
        contatoPanel1.setMinimumSize(new Dimension(120, 80));
        contatoPanel1.setPreferredSize(new Dimension(160, 60));
        contatoLabel1.setText("Inicial"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtPosInicialColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPosFinalColaborador, gridBagConstraints);

        contatoLabel2.setText("Final"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // This panel is added at row 6, so it appears below the Data panel even though it is built
        // first.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Hora"));
        contatoPanel4.setMinimumSize(new Dimension(120, 120));
        contatoLabel6.setText("Inicial"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(txtPosHoraInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtPosHoraFinal, gridBagConstraints);

        contatoLabel7.setText("Final"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // Inside this panel the labels sit in row 3 and the fields in row 4. GridBagLayout gives
        // empty rows zero height, so the panel lays out like the Colaborador panel, which uses
        // rows 0 and 1.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Data "));
        contatoPanel3.setMinimumSize(new Dimension(120, 120));
        contatoLabel4.setText("Inicial"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtPosDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPosFinalData, gridBagConstraints);

        contatoLabel5.setText("Final"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The description field is added before its label but sits in row 3, so on screen it
        // appears under the label in row 2.
        add(txtDescricao, gridBagConstraints);

        contatoLabel8.setText("Descrição"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        // The left inset of 7 on these two label-and-field pairs indents them slightly more than
        // the rest of the column, which uses 5.
        contatoLabel9.setText("Tempo Tolerancia"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Hora/Dia"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(txtTempoTolerancia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(txtHorasDia, gridBagConstraints);

        contatoLabel11.setText("Campo de Busca Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel11, gridBagConstraints);
        // Both the minimum and preferred sizes are fixed at 100 by 18. GridBagLayout falls back to
        // the minimum size when space is short, so this keeps the field from shrinking below that
        // width.
        txtCampoBuscaColaborador.setMinimumSize(new Dimension(100, 18));
        txtCampoBuscaColaborador.setPreferredSize(new Dimension(100, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the last row, and weighty 1.0 lets it take all spare vertical space, which keeps
        // every component above it pinned to the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCampoBuscaColaborador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // If currentObject is null, nothing changes, and the widgets keep whatever they last
        // showed.
        if (currentObject != null) {
            PerfilIntegracaoPonto vo = (PerfilIntegracaoPonto) currentObject;
            // The identifier reaches the header only when it is set and positive; with null or 0
            // the header keeps its previous identifier.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            // The timestamp is remembered here so that screenToCurrentObject can put it back on
            // the record it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            // The six position values go into short fields and the two durations into double
            // fields, matching how screenToCurrentObject reads them back.
            txtPosInicialColaborador.setShort(vo.getPosicaoInicialColaborador());
            txtPosFinalColaborador.setShort(vo.getPosicaoFinalColaborador());
            txtPosDataInicial.setShort(vo.getPosicaoInicialData());
            txtPosFinalData.setShort(vo.getPosicaoFinalData());
            txtPosHoraInicial.setShort(vo.getPosicaoInicialHora());
            txtPosHoraFinal.setShort(vo.getPosicaoFinalHora());
            txtTempoTolerancia.setDouble(vo.getTempoTolerancia());
            txtHorasDia.setDouble(vo.getHorasTrabalhadasDia());
            // The description is upper-cased for display. Saving upper-cases it again, so a stored
            // "ponto a" shows and saves as "PONTO A".
            txtDescricao.setText(vo.getDescricao().toUpperCase());
            txtCampoBuscaColaborador.setText(vo.getCampoBuscaColaborador());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call. Any property not copied below, from the
        // previous currentObject, keeps whatever value a newly built PerfilIntegracaoPonto has.
        PerfilIntegracaoPonto vo = new PerfilIntegracaoPonto();
        // The identifier is copied only when the header holds a positive value. Otherwise it is
        // left unset on the new record, which is the case for a record that was never saved.
        if ((cabecalho.getIdentificador() != null) && (cabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setDataCadastro(cabecalho.getDataCadastro());
        // The stored timestamp goes back unchanged, so the form does not change the update date
        // itself.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setPosicaoInicialColaborador(txtPosInicialColaborador.getShort());
        vo.setPosicaoFinalColaborador(txtPosFinalColaborador.getShort());
        vo.setPosicaoInicialHora(txtPosHoraInicial.getShort());
        vo.setPosicaoFinalHora(txtPosHoraFinal.getShort());
        vo.setPosicaoInicialData(txtPosDataInicial.getShort());
        vo.setPosicaoFinalData(txtPosFinalData.getShort());
        vo.setTempoTolerancia(txtTempoTolerancia.getDouble());
        vo.setHorasTrabalhadasDia(txtHorasDia.getDouble());
        // The description is upper-cased but not trimmed, so " abc " is stored as " ABC ".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // The search field is trimmed, so "  nome  " is stored as "nome".
        vo.setCampoBuscaColaborador(txtCampoBuscaColaborador.getText().trim());
        // This replaces the shared record, so later calls such as isValidBeforeSave see this new
        // object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the PerfilIntegracaoPonto DAO from the factory singleton; the base panel is
        // given this DAO through this override.
        return CoreDAOFactory.getInstance().getDAOPerfilIntegracaoPonto();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the field that isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // The check reads currentObject, not the text field, so it needs a prior
        // screenToCurrentObject call; on a null currentObject the next line would fail.
        PerfilIntegracaoPonto vo = (PerfilIntegracaoPonto) currentObject;
        // When validateRequired rejects the description, the user sees an error, focus moves back
        // to the description field and the method returns false. Otherwise it returns true.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma descrição");
            txtDescricao.requestFocus();
            return retValue;
        }
        return retValue;
    }

}
