/*
 * Swing form panel for editing one SeguroCTeCliente record: description, the party responsible for
 * CTe and MDF-e insurance, insurer, policy and averbação numbers, two flags, and a table of linked
 * clients. The BasePanel lifecycle drives it. currentObjectToScreen copies currentObject into the
 * widgets. screenToCurrentObject builds a fresh object from the widgets and replaces
 * currentObject. isValidBeforeSave checks that rebuilt object, and getDAO supplies the persistence
 * DAO. The responsible parties are stored as short codes, 0 to 5 for CTe and 6 to 7 for MDF-e,
 * mapped to radio buttons in both directions, and dataAtualizacao is carried across the round trip
 * because no widget holds it.
 */
package mentor.gui.frame.cadastros.transportes.seguroctecliente;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.seguroctecliente.model.ClienteSegCteColumnModel;
import mentor.gui.frame.cadastros.transportes.seguroctecliente.model.ClienteSegCteTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class SeguroCTeClienteFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp, which has no widget. currentObjectToScreen sets
     * it, clearScreen resets it to null, and screenToCurrentObject copies it into the new object;
     * without it every rebuilt object would lose this value.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first, because every widget field is null until it does; the calls
     * after it tune components that already exist.
     */
    public SeguroCTeClienteFrame() {
        initComponents();
        // Column hints for the policy and averbação fields, wider for averbação (40) than for the
        // policy (20).
        txtNrApolice.setColuns(20);
        txtNrAverbacao.setColuns(40);
        // The insurer search runs against the Pessoa DAO, which matches the cast to Pessoa when
        // screenToCurrentObject reads the selected insurer back.
        pnlSeguradora.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        initTable();
    }

    /**
     * Adds nothing to the inherited confirm behaviour; it only delegates.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlResponsavelSeguro = new ContatoPanel();
        rdbRemetente = new ContatoRadioButton();
        rdbExpedidor = new ContatoRadioButton();
        rdbRecebedor = new ContatoRadioButton();
        rdbDestinatario = new ContatoRadioButton();
        rdbEmitente = new ContatoRadioButton();
        rdbTomador = new ContatoRadioButton();
        lblNrApolice = new ContatoLabel();
        txtNrApolice = new ContatoTextField();
        lblNrAverbacao = new ContatoLabel();
        txtNrAverbacao = new ContatoTextField();
        pnlSeguradora = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcNaoSubstituirDadosSegXML = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblClientes = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesqCliente = new ContatoSearchButton();
        btnRemoverCliente = new ContatoDeleteButton();
        pnlResponsavelSeguro1 = new ContatoPanel();
        rdbEmitenteMDFe = new ContatoRadioButton();
        rdbContratante = new ContatoRadioButton();
        chkConcatenarNumeroCteAverb = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Identifier, registration date and company are display-only; currentObjectToScreen or
        // clearScreen fill them.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // The large left inset pushes the date field to the right of the identifier within the
        // same row.
        gridBagConstraints.insets = new Insets(0, 105, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        pnlResponsavelSeguro.setBorder(javax.swing.BorderFactory.createTitledBorder("Responsável pelo seguro CTe"));
        pnlResponsavelSeguro.setMinimumSize(new java.awt.Dimension(550, 50));
        pnlResponsavelSeguro.setPreferredSize(new java.awt.Dimension(550, 50));

        // contatoButtonGroup1 makes the six CTe radios mutually exclusive. None starts selected,
        // so responsavelSeguro can stay null, and isValidBeforeSave rejects that.
        contatoButtonGroup1.add(rdbRemetente);
        rdbRemetente.setText("Remetente");
        pnlResponsavelSeguro.add(rdbRemetente, new GridBagConstraints());

        contatoButtonGroup1.add(rdbExpedidor);
        rdbExpedidor.setText("Expedidor");
        pnlResponsavelSeguro.add(rdbExpedidor, new GridBagConstraints());

        contatoButtonGroup1.add(rdbRecebedor);
        rdbRecebedor.setText("Recebedor");
        pnlResponsavelSeguro.add(rdbRecebedor, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDestinatario);
        rdbDestinatario.setText("Destinatário");
        pnlResponsavelSeguro.add(rdbDestinatario, new GridBagConstraints());

        contatoButtonGroup1.add(rdbEmitente);
        rdbEmitente.setText("Emitente");
        pnlResponsavelSeguro.add(rdbEmitente, new GridBagConstraints());

        contatoButtonGroup1.add(rdbTomador);
        rdbTomador.setText("Tomador");
        pnlResponsavelSeguro.add(rdbTomador, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlResponsavelSeguro, gridBagConstraints);

        lblNrApolice.setText("Nr. Apólice");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrApolice, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrApolice, gridBagConstraints);

        lblNrAverbacao.setText("Nr. Averbação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrAverbacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrAverbacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlSeguradora, gridBagConstraints);

        chcNaoSubstituirDadosSegXML.setText("Não substituir os dados do seguro por estes caso existam no XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcNaoSubstituirDadosSegXML, gridBagConstraints);

        // Placeholder 4x4 model; the constructor's initTable call replaces it with the client
        // model before the panel is used.
        tblClientes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblClientes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        // This is the only component with fill BOTH and non-zero weights, so the client table
        // absorbs all extra space when the panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        // Both table buttons only forward to handler methods; the search handler in turn forwards
        // to a no-argument overload.
        btnPesqCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqClienteActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnPesqCliente, new GridBagConstraints());

        btnRemoverCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverClienteActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnRemoverCliente, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        add(contatoPanel2, gridBagConstraints);

        pnlResponsavelSeguro1.setBorder(javax.swing.BorderFactory.createTitledBorder("Responsável pelo seguro Manifesto"));
        pnlResponsavelSeguro1.setMinimumSize(new java.awt.Dimension(550, 50));
        pnlResponsavelSeguro1.setPreferredSize(new java.awt.Dimension(550, 50));

        // A separate group for the MDF-e radios, so one CTe choice and one MDF-e choice can be
        // selected at the same time. Unlike the CTe choice, no MDF-e selection is required before
        // saving.
        contatoButtonGroup2.add(rdbEmitenteMDFe);
        rdbEmitenteMDFe.setText("Emitente do MDF-e");
        pnlResponsavelSeguro1.add(rdbEmitenteMDFe, new GridBagConstraints());

        contatoButtonGroup2.add(rdbContratante);
        rdbContratante.setText("Responsável pela contratação do serviço de transporte (Contratante)");
        pnlResponsavelSeguro1.add(rdbContratante, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlResponsavelSeguro1, gridBagConstraints);

        chkConcatenarNumeroCteAverb.setText("Concatenar o Número da Averbação junto com o Número do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkConcatenarNumeroCteAverb, gridBagConstraints);
    }// </editor-fold>

    private void btnRemoverClienteActionPerformed(ActionEvent evt) {
        // Removes rows from the table only; the record's client list changes when
        // screenToCurrentObject next reads tblClientes.getObjects().
        tblClientes.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesqClienteActionPerformed(ActionEvent evt) {
        btnPesqClienteActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, every widget is left as it was.
        SeguroCTeCliente vo = ((SeguroCTeCliente) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Dereferences empresa and its pessoa without checks, so a record loaded without them
            // throws NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            chkConcatenarNumeroCteAverb.setSelectedFlag(vo.getConcatenarNumeroCteAverb());
            txtNrApolice.setText(vo.getNumeroApolice());
            txtNrAverbacao.setText(vo.getNumeroAverbacao());
            pnlSeguradora.setCurrentObject(vo.getSeguradora());
            // setCurrentObject alone only stores the insurer; this second call makes the search
            // panel display it.
            pnlSeguradora.currentObjectToScreen();
            chcNaoSubstituirDadosSegXML.setSelectedFlag(vo.getNaoSubstituirDadosSegXML());
            // Code-to-radio mapping: 0 Remetente, 1 Expedidor, 2 Recebedor, 3 Destinatário, 4
            // Emitente, 5 Tomador. For example, a stored 3 selects Destinatário. A code outside 0
            // to 5 selects nothing here, leaving the group as it was.
            if (vo.getResponsavelSeguro() != null) {
                if (vo.getResponsavelSeguro().shortValue() == (short) 4) {
                    rdbEmitente.setSelected(true);
                } else if (vo.getResponsavelSeguro().shortValue() == (short) 3) {
                    rdbDestinatario.setSelected(true);
                } else if (vo.getResponsavelSeguro().shortValue() == (short) 1) {
                    rdbExpedidor.setSelected(true);
                } else if (vo.getResponsavelSeguro().shortValue() == (short) 2) {
                    rdbRecebedor.setSelected(true);
                } else if (vo.getResponsavelSeguro().shortValue() == (short) 0) {
                    rdbRemetente.setSelected(true);
                } else if (vo.getResponsavelSeguro().shortValue() == (short) 5) {
                    rdbTomador.setSelected(true);
                }
            }
            // Uses equals with a boxed short, so 6 selects Emitente do MDF-e and 7 selects
            // Contratante; any other value leaves both radios as they were.
            if (vo.getResponsavelSeguroMDFe() != null) {
                if (vo.getResponsavelSeguroMDFe().equals((short) 6)) {
                    rdbEmitenteMDFe.setSelected(true);
                } else if (vo.getResponsavelSeguroMDFe().equals((short) 7)) {
                    rdbContratante.setSelected(true);
                }
            }
            // Loads the record's clients into the table, where later adds and removals act on
            // them.
            tblClientes.addRows(vo.getClientes(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of updating currentObject, so any property not copied below
        // is dropped. That is why dataAtualizacao is kept in a field and written back.
        SeguroCTeCliente vo = new SeguroCTeCliente();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company always comes from the logged-in session, not from the record that was
        // loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored in upper case; for example, "seguro rcf" is saved as "SEGURO
        // RCF".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setSeguradora((Pessoa) pnlSeguradora.getCurrentObject());
        vo.setConcatenarNumeroCteAverb(chkConcatenarNumeroCteAverb.isSelectedFlag());
        vo.setNumeroApolice(txtNrApolice.getText());
        vo.setNumeroAverbacao(txtNrAverbacao.getText());
        // Inverse of the mapping in currentObjectToScreen; for example, Emitente selected gives 4.
        // If no CTe radio is selected, responsavelSeguro is never set on the new object.
        if (rdbDestinatario.isSelected()) {
            vo.setResponsavelSeguro((short) 3);
        } else if (rdbEmitente.isSelected()) {
            vo.setResponsavelSeguro((short) 4);
        } else if (rdbExpedidor.isSelected()) {
            vo.setResponsavelSeguro((short) 1);
        } else if (rdbRecebedor.isSelected()) {
            vo.setResponsavelSeguro((short) 2);
        } else if (rdbRemetente.isSelected()) {
            vo.setResponsavelSeguro((short) 0);
        } else if (rdbTomador.isSelected()) {
            vo.setResponsavelSeguro((short) 5);
        }

        // Emitente do MDF-e gives 6 and Contratante gives 7; with neither selected, the MDF-e code
        // stays unset.
        if (rdbEmitenteMDFe.isSelected()) {
            vo.setResponsavelSeguroMDFe((short) 6);
        } else if (rdbContratante.isSelected()) {
            vo.setResponsavelSeguroMDFe((short) 7);
        }
        vo.setNaoSubstituirDadosSegXML(chcNaoSubstituirDadosSegXML.isSelectedFlag());
        // The table's current rows become the client list, including rows the user just added or
        // removed.
        vo.setClientes(tblClientes.getObjects());
        // Replaces the shared currentObject, so isValidBeforeSave and the base class see only
        // values read from the widgets.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the inherited clear, resets the carried timestamp so a new record does not inherit
        // the previous one's. It also fills the read-only fields with today's date and the
        // logged-in company name.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO the base panel uses to persist and load SeguroCTeCliente records.
        return DAOFactory.getInstance().getDAOSeguroCTeCliente();
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        // Description is the first editable field, so focus starts there.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, which shows an error and
        // focuses the related widget. It returns false without a message when no object has been
        // built.
        boolean retValue = true;
        SeguroCTeCliente vo = ((SeguroCTeCliente) currentObject);
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // Checks responsavelSeguro before the next step unboxes it with shortValue, which would
        // throw on null.
        retValue = TextValidation.validateRequired(vo.getResponsavelSeguro());
        if (!retValue) {
            DialogsHelper.showError("Responsável pelo seguro é Obrigatório!");
            // Focus goes to the Tomador radio whatever the actual selection; it only marks the
            // responsible group.
            rdbTomador.requestFocus();
            return false;
        }
        // An insurer is required for every code except 4 (Emitente). For example, Tomador (5) with
        // no insurer fails, while Emitente with no insurer passes this step.
        if (vo.getResponsavelSeguro().shortValue() != 4) {
            retValue = TextValidation.validateRequired(vo.getSeguradora());
            if (!retValue) {
                DialogsHelper.showError("Seguradora é Obrigatório!");
                pnlSeguradora.requestFocus();
                return false;
            }
        }
        // The policy number is required; the averbação number is not checked anywhere in this
        // method.
        retValue = TextValidation.validateRequired(vo.getNumeroApolice());
        if (!retValue) {
            DialogsHelper.showError("Número de apólice é Obrigatório!");
            txtNrApolice.requestFocus();
            return false;
        }
        // Both a null list and an empty list count as having no client.
        if (vo.getClientes() == null || vo.getClientes().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Cliente!");
            tblClientes.requestFocus();
            return false;
        }
        // Every check has passed by this point, so retValue is true here.
        return retValue;
    }

    private void btnPesqClienteActionPerformed() {
        // Opens the finder over clients whose ativo field equals SIM, so inactive clients cannot
        // be picked.
        List cliente = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        // Collects only the picked clients not already in the table, compared with equals. For
        // example, with A and B in the table and B and C picked, only C is added. Repeats inside
        // one pick are not compared with each other.
        List toAdd = new ArrayList<>();
        for (Object o : cliente) {
            boolean achou = false;
            for (Object ob : tblClientes.getObjects()) {
                if (ob.equals(o)) {
                    achou = true;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        // Appends the filtered clients to the existing rows.
        tblClientes.addRows(toAdd, true);
    }

    private void initTable() {
        // Swaps the placeholder model from initComponents for the client table and column models,
        // then makes the table editable.
        tblClientes.setModel(new ClienteSegCteTableModel(null));
        tblClientes.setColumnModel(new ClienteSegCteColumnModel());
        tblClientes.setReadWrite();
    }
    // <editor-fold defaultstate="collapsed" desc="Variables Declaration">                 
    private ContatoSearchButton btnPesqCliente;
    private ContatoDeleteButton btnRemoverCliente;
    /**
     * Persisted through setNaoSubstituirDadosSegXML and restored from getNaoSubstituirDadosSegXML.
     */
    private ContatoCheckBox chcNaoSubstituirDadosSegXML;
    private ContatoCheckBox chkConcatenarNumeroCteAverb;
    /**
     * Groups the six CTe responsible radios; contatoButtonGroup2 groups the two MDF-e radios.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNrApolice;
    private ContatoLabel lblNrAverbacao;
    private ContatoPanel pnlResponsavelSeguro;
    /**
     * Panel for the MDF-e responsible radios; pnlResponsavelSeguro holds the CTe ones.
     */
    private ContatoPanel pnlResponsavelSeguro1;
    /**
     * Insurer selector; its current object is read back as a Pessoa.
     */
    private SearchEntityFrame pnlSeguradora;
    private ContatoRadioButton rdbContratante;
    private ContatoRadioButton rdbDestinatario;
    private ContatoRadioButton rdbEmitente;
    private ContatoRadioButton rdbEmitenteMDFe;
    private ContatoRadioButton rdbExpedidor;
    private ContatoRadioButton rdbRecebedor;
    private ContatoRadioButton rdbRemetente;
    private ContatoRadioButton rdbTomador;
    /**
     * Holds the client rows that screenToCurrentObject copies into the record and
     * isValidBeforeSave requires to be non-empty.
     */
    private ContatoTable tblClientes;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNrApolice;
    private ContatoTextField txtNrAverbacao;
    // End of variables declaration                   
    // </editor-fold>

}
