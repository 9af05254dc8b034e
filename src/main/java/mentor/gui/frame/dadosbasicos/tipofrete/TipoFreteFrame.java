/*
 * Edits a freight-type record (TipoFrete) as a form panel hosted by BasePanel: it lays out fields
 * for identifier, active flag, registration date, company, description and a freight percentage,
 * plus two radio groups, one for whether the percentage is shown in the price and one for who pays
 * the freight. currentObjectToScreen copies a loaded record into the widgets, and
 * screenToCurrentObject builds a fresh record back from them, with the radio buttons mapped to
 * fixed short codes that both methods must keep in step. isValidBeforeSave checks the record built
 * by screenToCurrentObject, and confirmAction turns a unique-description error into a readable
 * message. A tab with a table of billing observations can be filled from a finder dialog with
 * duplicates filtered out, but the tab is hidden from construction on.
 */
package mentor.gui.frame.dadosbasicos.tipofrete;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.TipoFrete;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsContribModFiscalColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsContribModFiscalTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class TipoFreteFrame extends BasePanel {

    /**
     * Holds the last-update timestamp of the loaded record between currentObjectToScreen and
     * screenToCurrentObject, because no widget shows it; without it the rebuilt record would lose
     * the value. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarObservacoes;
    private ContatoButton btnRemoverObservacoes;
    private ContatoCheckBox chcAtivo;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupFretePorConta;
    private ContatoButtonGroup groupPercentualFrete;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPercFrete;
    private ContatoRadioButton rdbDestacarPreco;
    private ContatoRadioButton rdbDestinatario;
    private ContatoRadioButton rdbNaoDestacar;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbRemetente;
    private ContatoRadioButton rdbTerceiros;
    private ContatoRadioButton rdbTranspProprioDestinatario;
    private ContatoRadioButton rdbTranspProprioRemetente;
    private ContatoTable tblObservacoes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPercFrete;

    /**
     * initComponents must run first because initTable and the two following calls use widgets it
     * creates.
     */
    public TipoFreteFrame() {
        initComponents();
        initTable();
        txtDescricao.setColuns(60);
        txtPercFrete.setVerifyValor(false);
    }

    /**
     * Swaps the placeholder model from initComponents for the observation table and column models,
     * starting from an empty list, then hides the tab that holds the table.
     */
    private void initTable() {
        tblObservacoes.setModel(new ObsContribModFiscalTableModel(new ArrayList()));
        tblObservacoes.setColumnModel(new ObsContribModFiscalColunaModel());
        tblObservacoes.setReadWrite();
        // Hiding the tabbed pane hides the whole observations block, including both of its
        // buttons, from the user.
        contatoTabbedPane1.setVisible(false);
    }

    /**
     * Builds every widget and places it with GridBagLayout; the rows of the main panel are 1 for
     * identifier, active flag, date and company, 3 for description, 5 for percentage, 6 for the
     * freight-type panel, 7 for the percentage-display panel and 8 for the observations tab.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Each button group lets at most one of its radio buttons be selected, which is what lets
        // screenToCurrentObject test the buttons in an if-else chain and take the first selected
        // one.
        groupPercentualFrete = new ContatoButtonGroup();
        groupFretePorConta = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        lblPercFrete = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtPercFrete = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        rdbDestacarPreco = new ContatoRadioButton();
        rdbNaoDestacar = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbDestinatario = new ContatoRadioButton();
        rdbRemetente = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        rdbTranspProprioRemetente = new ContatoRadioButton();
        rdbTranspProprioDestinatario = new ContatoRadioButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        btnRemoverObservacoes = new ContatoButton();
        btnAdicionarObservacoes = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblObservacoes = new ContatoTable();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(lblDescricao, gridBagConstraints);

        lblPercFrete.setText("Perc. de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(lblPercFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        // The company field takes weightx 1.0, so extra horizontal space goes to it instead of
        // spreading the identifier row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        txtPercFrete.setToolTipText("Informe o percentual de frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPercFrete, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Percentual de Frete"));

        // This group decides the opcao code: screenToCurrentObject writes 0 for rdbDestacarPreco
        // and 1 otherwise.
        groupPercentualFrete.add(rdbDestacarPreco);
        rdbDestacarPreco.setText("Destacar Percentual de frete no Preço");
        rdbDestacarPreco.setToolTipText("Percentual de Frete: Destacar percentual de frete no preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbDestacarPreco, gridBagConstraints);

        groupPercentualFrete.add(rdbNaoDestacar);
        rdbNaoDestacar.setText("Não destacar Percentual de frete no Preço");
        rdbNaoDestacar.setToolTipText("Percentual de Frete: Não destacar percentuald e frete no preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbNaoDestacar, gridBagConstraints);

        // Placed in row 7, below the freight-type panel in row 6, even though it is built first.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Fixed minimum and preferred sizes of 320 by 170 keep room for all six radio buttons
        // stacked in rows 0 to 5.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Frete"));
        contatoPanel2.setMinimumSize(new Dimension(320, 170));
        contatoPanel2.setPreferredSize(new Dimension(320, 170));

        // The buttons are laid out with remetente in row 0, destinatário in 1, terceiros in 2, the
        // two own-transport options in 3 and 4 and outros in 5; this order matches codes 0 to 4,
        // with outros taking code 9.
        groupFretePorConta.add(rdbDestinatario);
        rdbDestinatario.setText("Frete por conta do Destinatário (FOB)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbDestinatario, gridBagConstraints);

        groupFretePorConta.add(rdbRemetente);
        rdbRemetente.setText("Frete por conta do Remetente (CIF) ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbRemetente, gridBagConstraints);

        groupFretePorConta.add(rdbTerceiros);
        rdbTerceiros.setText("Frete por conta de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbTerceiros, gridBagConstraints);

        // Only this last button carries weights of 1.0, so the spare space of the fixed-size panel
        // falls below and right of it and the stack stays at the top left.
        groupFretePorConta.add(rdbOutros);
        rdbOutros.setText("Outros / Sem Ocorrência de Transporte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(rdbOutros, gridBagConstraints);

        groupFretePorConta.add(rdbTranspProprioRemetente);
        rdbTranspProprioRemetente.setText("Transporte Próprio por conta do Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbTranspProprioRemetente, gridBagConstraints);

        groupFretePorConta.add(rdbTranspProprioDestinatario);
        rdbTranspProprioDestinatario.setText("Transporte Próprio por conta do Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbTranspProprioDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // The icon is loaded from the classpath, and the ImageIcon constructor needs the resource
        // to exist, so a missing image stops the panel from being built.
        btnRemoverObservacoes.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverObservacoes.setText("Remover Observacoes");
        btnRemoverObservacoes.setMinimumSize(new Dimension(200, 20));
        btnRemoverObservacoes.setPreferredSize(new Dimension(200, 20));
        // The anonymous listener only forwards to a private handler, which then forwards to the
        // method holding the logic.
        btnRemoverObservacoes.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemoverObservacoes, gridBagConstraints);

        btnAdicionarObservacoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarObservacoes.setText("Adicionar Observacoes");
        btnAdicionarObservacoes.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObservacoes.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObservacoes.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAdicionarObservacoes, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(700, 375));
        jScrollPane4.setPreferredSize(new Dimension(700, 375));

        // Placeholder model with four empty rows and no columns; initTable replaces it right after
        // construction.
        tblObservacoes.setModel(new DefaultTableModel(
            new Object[][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane4.setViewportView(tblObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        // The observations panel reaches the screen only as this tab's content, so hiding the
        // tabbed pane hides it too.
        contatoTabbedPane1.addTab("Observações do Faturamento", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Sits in grid column 3 of row 1, beside the identifier field; newAction checks it for new
        // records.
        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(chcAtivo, gridBagConstraints);
    }

    private void btnAdicionarObservacoesActionPerformed(ActionEvent evt) {
        btnAdicionarObservacoesAction();
    }

    private void btnRemoverObservacoesActionPerformed(ActionEvent evt) {
        btnRemoverObservacoesAction();
    }

    /**
     * Copies the current record into the widgets; a null currentObject leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {
        TipoFrete vo = (TipoFrete) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtPercFrete.setDouble(vo.getPercFrete());
            // Kept in a field, not a widget, so screenToCurrentObject can put it back on the
            // rebuilt record.
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
            // getOpcao() is unboxed here, so the record must carry an opcao; code 0 selects the
            // price-display option and any other value, such as 1, selects the other one.
            if (vo.getOpcao().shortValue() == 0) {
                rdbDestacarPreco.setSelected(true);
            } else {
                rdbNaoDestacar.setSelected(true);
            }
            // The null check avoids unboxing a missing code; a code outside 0 to 4 and 9 matches
            // no case and leaves the freight group as it was.
            if (vo.getFretePorConta() != null) {
                // These cases must mirror the chain in screenToCurrentObject; for example a stored
                // 3 selects rdbTranspProprioRemetente, and saving without changes writes 3 back.
                switch (vo.getFretePorConta()) {
                    case 0:
                        rdbRemetente.setSelected(true);
                        break;
                    case 1:
                        rdbDestinatario.setSelected(true);
                        break;
                    case 2:
                        rdbTerceiros.setSelected(true);
                        break;
                    case 3:
                        rdbTranspProprioRemetente.setSelected(true);
                        break;
                    case 4:
                        rdbTranspProprioDestinatario.setSelected(true);
                        break;
                    case 9:
                        rdbOutros.setSelected(true);
                        break;
                }
            }
        }
    }

    /**
     * Besides the base reset, both radio groups are cleared and the stored update time is dropped,
     * so a later record cannot inherit a previous selection or timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        groupFretePorConta.clearSelection();
        groupPercentualFrete.clearSelection();
        dataAtualizacao = null;
    }

    /**
     * Marks a new record as active by default; the base newAction is not called.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    /**
     * Builds a new TipoFrete on each call rather than editing the loaded one, so only the fields
     * set below reach the saved object; the update time comes from the field filled by
     * currentObjectToScreen.
     */
    @Override
    public void screenToCurrentObject() {
        TipoFrete vo = new TipoFrete();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // opcao is always set here: 0 when rdbDestacarPreco is selected and 1 in every other case,
        // including when neither button is selected.
        if (rdbDestacarPreco.isSelected()) {
            vo.setOpcao((short) 0);
        } else {
            vo.setOpcao((short) 1);
        }
        // If no freight button is selected, fretePorConta is left as the new object holds it;
        // otherwise the first selected button in this chain gives its code.
        if (rdbDestinatario.isSelected()) {
            vo.setFretePorConta((short) 1);
        } else if (rdbRemetente.isSelected()) {
            vo.setFretePorConta((short) 0);
        } else if (rdbTerceiros.isSelected()) {
            vo.setFretePorConta((short) 2);
        } else if (rdbTranspProprioRemetente.isSelected()) {
            vo.setFretePorConta((short) 3);
        } else if (rdbTranspProprioDestinatario.isSelected()) {
            vo.setFretePorConta((short) 4);
        } else if (rdbOutros.isSelected()) {
            vo.setFretePorConta((short) 9);
        }
        // The description is stored in upper case, so "frete cif" is saved as "FRETE CIF"; the
        // unique-description constraint handled in confirmAction therefore compares upper-cased
        // text.
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // Replaces currentObject, which isValidBeforeSave and the base save logic read afterwards.
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Supplies the DAO the base panel uses to persist this panel's records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoFrete();
    }

    /**
     * Delegates the save to the base class and only rewrites errors whose message chain mentions
     * the UNQ1_TIPO_FRETE constraint; all other errors are rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_FRETE")) {
                throw new ExceptionService("Já existe um tipo de frete cadastrado com esta descrição.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Reads currentObject, so it expects screenToCurrentObject to have run; the description is
     * checked first, then opcao, and only when both pass does the base validation run.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TipoFrete vo = (TipoFrete) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            // On failure the user is told which field is missing and focus moves to it before
            // returning false.
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Because screenToCurrentObject always sets opcao to 0 or 1, this check only fails for a
        // record that got here some other way.
        retValue = TextValidation.validateRequired(vo.getOpcao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo opção de frete é obrigatório.");
            rdbDestacarPreco.requestFocus();
            return false;
        }
        return super.isValidBeforeSave();
    }

    /**
     * Puts the cursor in the description field, the first required field.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Acts only when the main body panel's state is not 0, and a null result from the finder,
     * returned by FinderFrame.find, adds nothing.
     */
    private void btnAdicionarObservacoesAction() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
            if (list != null) {
                addObservacaoToTable(list);
            }
        }
    }

    /**
     * Under the same state check, removes the selected table rows through the table's standard
     * model.
     */
    private void btnRemoverObservacoesAction() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblObservacoes.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Splits the picked observations into new ones and ones already in the table, shows a single
     * notice if any were skipped, then adds the new ones.
     */
    private void addObservacaoToTable(List list) {
        boolean show = false;
        List dados = new ArrayList();
        // Each item is cast to ObsFaturamento, so the finder list must hold only that type or a
        // ClassCastException stops the loop.
        for (Object o : list) {
            ObsFaturamento vo = (ObsFaturamento) o;
            // Duplicates are checked only against rows already in the table, since dados is added
            // after the loop; with A in the table and A and B picked, only B is added and the
            // notice appears once.
            if (isValidAdd((vo))) {
                dados.add(vo);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showInfo("Alguns Observações não puderam ser adicionadas pois já existem na tabela!");
        }
        // Runs even when dados is empty, such as when every picked item was a duplicate.
        tblObservacoes.addRows(dados, true);
    }

    /**
     * Scans every current row and rejects vo if any row is equal by ObsFaturamento.equals, so what
     * counts as a duplicate depends on that class's equals; an empty table accepts everything.
     */
    private boolean isValidAdd(ObsFaturamento vo) {
        for (Object o : tblObservacoes.getObjects()) {
            ObsFaturamento p = (ObsFaturamento) o;
            if (p.equals(vo)) {
                return false;
            }
        }
        return true;
    }
}
