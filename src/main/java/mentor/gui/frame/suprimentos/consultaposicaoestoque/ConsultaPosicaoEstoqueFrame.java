/*
 * Shows a product's stock position as a Swing panel. The user picks a product in the search field;
 * its unit, location and min/max are copied onto read-only fields, and its balances per grade,
 * stock center and company are loaded into the upper table, with their quantities summed.
 * Selecting a row in that table loads the lot-level balances for exactly that row into the lower
 * table. Two check boxes narrow the queries to the logged-in company and to positive quantities,
 * and the own/third-party radio pair picks which stock centers are read. Changing the radio choice
 * reruns the balance query at once, while the two filter check boxes only take effect on the next
 * query.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.model.ConsultaGradeProdutoColumnModel;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.model.ConsultaGradeProdutoTableModel;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.model.ConsultaLoteColumnModel;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.model.ConsultaLoteTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Listens to the product search field through EntityChangedListener and to the two radio buttons
 * through ItemListener, so both kinds of change end in buscarValoresproduto.
 */
public class ConsultaPosicaoEstoqueFrame extends javax.swing.JPanel implements EntityChangedListener, ItemListener {

    private Produto produto;

    // Globals
    private TLogger logger = TLogger.get(this.getClass());
    private Long idGrade = null;
    private ContatoCheckBox chcEmpresaLogada;
    private ContatoCheckBox chcSaldoQuantitativo;
    private ContatoCheckBox chkExibirLocalizacaoProd;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblEstMaximo;
    private ContatoLabel lblEstMinimo;
    private ContatoLabel lblLocalizacao;
    private ContatoLabel lblQtdEstoque;
    private ContatoLabel lblUnidadeMedida;
    private ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlTipoCentroEstoque;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbTerceiros;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblLote;
    private ContatoDoubleTextField txtEstMaximo;
    private ContatoDoubleTextField txtEstMinimo;
    private ContatoTextField txtLocalizacao;
    private ContatoDoubleTextField txtQtdEstoque;
    private ContatoTextField txtUnidadeMedida;

    /**
     * initComponents must run first, because both table setup methods and every later line use the
     * components it creates. The radio listeners are added last, after initComponents has already
     * selected rdbProprio, so building the panel does not start a balance query before any product
     * is chosen.
     */
    public ConsultaPosicaoEstoqueFrame() {
        initComponents();
        initTableConsultaGradeProduto();
        initTableLote();
        this.putClientProperty("ACCESS", -10);
        // The value fields are both read-only and disabled, so the user can see them but not edit
        // them. Their text changes only through preencherProduto, buscarValoresproduto and the two
        // clear methods.
        txtUnidadeMedida.setEnabled(false);
        txtLocalizacao.setEnabled(false);
        txtEstMinimo.setEnabled(false);
        txtEstMaximo.setEnabled(false);
        txtQtdEstoque.setEnabled(false);
        // The search field looks products up through the product DAO and reports each chosen
        // product back to objectChanged on this panel.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        pnlProduto.addEntityChangedListener(this);
        // Defaults: restrict to the logged company, restrict to positive balances, and start with
        // the location column hidden. Only the location box has its own listener, so changing the
        // other two affects nothing until the next query runs.
        chcEmpresaLogada.setSelected(Boolean.TRUE);
        chcSaldoQuantitativo.setSelected(Boolean.TRUE);
        chkExibirLocalizacaoProd.setSelected(Boolean.FALSE);
        rdbProprio.addItemListener(this);
        rdbTerceiros.addItemListener(this);
    }

    /**
     * Lays the panel out on a GridBagLayout. The filter panel contatoPanel1 spans the top row, the
     * read-only product fields stack in the left columns from row 2 to row 9, and both tables sit
     * from column 7 on, the grade table at row 1 and the lot table at row 13. Only the lot table
     * has weights, so it takes up any extra width and height when the panel grows.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        lblUnidadeMedida = new ContatoLabel();
        txtUnidadeMedida = new ContatoTextField();
        txtEstMinimo = new ContatoDoubleTextField();
        lblEstMinimo = new ContatoLabel();
        lblEstMaximo = new ContatoLabel();
        txtEstMaximo = new ContatoDoubleTextField();
        lblLocalizacao = new ContatoLabel();
        txtLocalizacao = new ContatoTextField();
        lblQtdEstoque = new ContatoLabel();
        txtQtdEstoque = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        tblGradesProduto = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblLote = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        chcSaldoQuantitativo = new ContatoCheckBox();
        chcEmpresaLogada = new ContatoCheckBox();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        pnlProduto = new ProdutoSearchFrame();
        chkExibirLocalizacaoProd = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblUnidadeMedida.setText("Unidade Medida");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblUnidadeMedida, gridBagConstraints);

        txtUnidadeMedida.setMinimumSize(new java.awt.Dimension(80, 18));
        txtUnidadeMedida.setPreferredSize(new java.awt.Dimension(80, 18));
        txtUnidadeMedida.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtUnidadeMedida, gridBagConstraints);

        txtEstMinimo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEstMinimo, gridBagConstraints);

        lblEstMinimo.setText("Est. Mínimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblEstMinimo, gridBagConstraints);

        lblEstMaximo.setText("Est. Máximo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblEstMaximo, gridBagConstraints);

        txtEstMaximo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEstMaximo, gridBagConstraints);

        lblLocalizacao.setText("Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblLocalizacao, gridBagConstraints);

        txtLocalizacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtLocalizacao, gridBagConstraints);

        lblQtdEstoque.setText("Qtd. Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblQtdEstoque, gridBagConstraints);

        txtQtdEstoque.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtQtdEstoque, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(300, 260));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(300, 260));

        // This four-column model is replaced by ConsultaGradeProdutoTableModel in
        // initTableConsultaGradeProduto, which the constructor calls right after this method.
        tblGradesProduto.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGradesProduto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 45;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        // Replaced by ConsultaLoteTableModel in initTableLote, called by the constructor after
        // this method.
        tblLote.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblLote);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 45;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jScrollPane2, gridBagConstraints);

        chcSaldoQuantitativo.setText("Exibir somente os dados com saldo quantitativo maior que 0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcSaldoQuantitativo, gridBagConstraints);

        chcEmpresaLogada.setText("Exibir somente os dados da empresa logada no sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        contatoPanel1.add(chcEmpresaLogada, gridBagConstraints);

        pnlTipoCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new java.awt.Dimension(200, 50));
        pnlTipoCentroEstoque.setPreferredSize(new java.awt.Dimension(200, 50));

        // Both radio buttons share one button group, so exactly one is selected at a time.
        // getTipoEstPropTerceiros relies on this to treat every state other than Terceiros as
        // Próprio.
        contatoButtonGroup1.add(rdbProprio);
        rdbProprio.setSelected(true);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlTipoCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlProduto, gridBagConstraints);

        chkExibirLocalizacaoProd.setText("Exibir Localização do Produto");
        // Unlike the other two check boxes, this one acts at once, rebuilding the grade table's
        // columns through mostrarLocalizacao.
        chkExibirLocalizacaoProd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkExibirLocalizacaoProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chkExibirLocalizacaoProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 52;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }

    private void chkExibirLocalizacaoProdActionPerformed(java.awt.event.ActionEvent evt) {
        mostrarLocalizacao(chkExibirLocalizacaoProd.isSelected());
    }

    /**
     * Gives the grade table its own models, with the column set chosen by whether the location box
     * is ticked, and links row selection to the lot table. The listener reads the selected object
     * on every selection change and does nothing when no row is selected.
     */
    private void initTableConsultaGradeProduto() {
        tblGradesProduto.setModel(new ConsultaGradeProdutoTableModel(new ArrayList()));
        tblGradesProduto.setColumnModel(new ConsultaGradeProdutoColumnModel(chkExibirLocalizacaoProd.isSelected()));
        tblGradesProduto.setAutoKeyEventListener(true);
        tblGradesProduto.setGetOutTableLastCell(false);
        tblGradesProduto.setProcessFocusFirstCell(false);
        tblGradesProduto.setReadWrite();
        tblGradesProduto.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Object obj = tblGradesProduto.getSelectedObject();
                if (obj != null) {
                    try {
                        // Each row object is a SaldoEstoqueGeral placed there by
                        // buscarValoresproduto. The radio choice is read again at this point, so
                        // the lots use the same center type as the query that filled the grade
                        // table.
                        preencherGridLote((SaldoEstoqueGeral) obj, getTipoEstPropTerceiros());
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        ContatoDialogsHelper.showError("Erro ao pesquisar o produto.");
                    } catch (NotFoundLotesException ex) {
                        logger.error(ex.getClass(), ex);
                        ContatoDialogsHelper.showError("Lotes não encontrados!");
                        // When no lots are found, the lower table is emptied so it does not go on
                        // showing the lots of the row that was selected before.
                        tblLote.clear();
                    }
                }
            }
        });
    }

    /**
     * The lot table gets a fixed column set; only the grade table's columns depend on the location
     * check box.
     */
    private void initTableLote() {
        tblLote.setModel(new ConsultaLoteTableModel(new ArrayList()));
        tblLote.setColumnModel(new ConsultaLoteColumnModel());
        tblLote.setAutoKeyEventListener(true);
        tblLote.setReadWrite();
    }

    /**
     * Looks a product up by its code, keeps it in produto and fills the form. Each of the three
     * failures logs the exception, shows its own message and empties the value fields through
     * clearProduto, leaving both tables as they were.
     */
    private void findProduto(String codigoProduto) {
        try {
            produto = ProdutoUtilities.findProduto(codigoProduto);
            preencherProduto(produto);
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
            clearProduto();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o produto.");
            clearProduto();
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Produto inativo.");
            clearProduto();
        }
    }

    /**
     * Copies the product's unit, location and min/max onto the form, then reloads the balances. A
     * null unit or location clears that field. The produto argument must be
     * non-null, because its getters are called before the null check in buscarValoresproduto.
     */
    public void preencherProduto(Produto produto) {
        if (produto.getUnidadeMedida() != null) {
            txtUnidadeMedida.setText(produto.getUnidadeMedida().getSigla());
        } else {
            txtUnidadeMedida.clear();
        }
        if (produto.getLocalizacao() != null) {
            txtLocalizacao.setText(produto.getLocalizacao().getNome());
        } else {
            txtLocalizacao.clear();
        }
        txtEstMinimo.setDouble(produto.getQtdMin());
        txtEstMaximo.setDouble(produto.getQtdMax());
        buscarValoresproduto(produto);
    }

    /**
     * Queries the product's balances per grade and stock center as of the current date, fills the
     * grade table and writes their total quantity to txtQtdEstoque. A null product returns before
     * anything changes, which is what happens when the radio choice is changed before any product
     * has been chosen.
     */
    private void buscarValoresproduto(Produto produto) {
        try {
            if (produto == null) {
                return;
            }

            List saldos = new ArrayList();
            double s = 0;
            List aux = new ArrayList();

            // Without the logged-company filter the query gets the company range 0 to 999999. With
            // the filter, both ends of the range are the logged company's identifier, for example
            // 3 to 3.
            Long idEmpresaInicial = 0L;
            Long idEmpresaFinal = 999999L;
            if (chcEmpresaLogada.isSelected()) {
                idEmpresaInicial = StaticObjects.getLogedEmpresa().getIdentificador();
                idEmpresaFinal = StaticObjects.getLogedEmpresa().getIdentificador();
            }

            // The product range has the same identifier at both ends, so only this product is
            // read. The quantity filter follows chcSaldoQuantitativo, availability is left open to
            // all center kinds, and the own/third-party type comes from the radio pair.
            saldos = SaldoEstoqueUtilities.findSaldoGradeCorLista(produto.getIdentificador(), produto.getIdentificador(), null, null, new Date(), idEmpresaInicial, idEmpresaFinal,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                chcSaldoQuantitativo.isSelected() ? EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0 : EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                getTipoEstPropTerceiros(), null);
            // Sums the quantities of all returned rows into s; for example, rows of 10 and 2.5
            // give 12.5 in txtQtdEstoque. With no rows, s stays 0, so the total field shows zero
            // after the info message.
            if (saldos != null && !saldos.isEmpty()) {
                for (Object ob : saldos) {
                    SaldoEstoqueGeral saldoEstProp = (SaldoEstoqueGeral) ob;
                    s = s + saldoEstProp.getQuantidade();
                    aux.add(saldoEstProp);
                }
            } else {
                DialogsHelper.showInfo("Nenhum saldo encontrado para o produto!");
            }
            // The grade table is handed the new rows even when aux is empty. The lot table is
            // cleared because its lots belonged to a row of the previous result.
            tblGradesProduto.addRows(aux, false);
            tblLote.clearTable();
            txtQtdEstoque.setDouble(s);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os dados do produto.");
        }
    }

    /**
     * Maps the radio pair to the stock center type code that both queries use: Terceiros gives the
     * third-party value, and any other state gives the own value.
     */
    public short getTipoEstPropTerceiros() {
        short tipoCentroEstoque;
        if (rdbTerceiros.isSelected()) {
            tipoCentroEstoque = EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue();
        } else {
            tipoCentroEstoque = EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
        }
        return tipoCentroEstoque;
    }

    /**
     * Empties the five value fields after a failed lookup; neither table is touched.
     */
    private void clearProduto() {
        txtUnidadeMedida.clear();
        txtLocalizacao.clear();
        txtEstMaximo.clear();
        txtEstMinimo.clear();
        txtQtdEstoque.clear();
    }

    /**
     * Loads the lot-level balances for one grade row. Product, grade, stock center and company are
     * each passed as both ends of their range, so the result covers exactly that row as of the
     * current date. The quantity filter follows the same check box as the grade query, and
     * tipoSaldo carries the own/third-party code. An empty result is still handed to the table,
     * and an info message follows.
     */
    private void preencherGridLote(SaldoEstoqueGeral sep, Short tipoSaldo) throws ExceptionService, NotFoundLotesException {
        List saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(
            sep.getProduto(), sep.getProduto(),
            sep.getGradeCor(), sep.getGradeCor(),
            new Date(), null,
            sep.getCentroEstoque(), sep.getCentroEstoque(),
            sep.getEmpresa(), sep.getEmpresa(),
            EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
            chcSaldoQuantitativo.isSelected() ? EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0 : EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
            EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
            null,
            tipoSaldo,
            null);

        tblLote.addRows(saldos, false);
        if (saldos.isEmpty()) {
            DialogsHelper.showInfo("Nenhum saldo encontrado.");
        }
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * Called by the search field when a product is chosen. A null change is ignored, so the form
     * keeps the data of the previous product.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (change != null) {
            preencherProduto((Produto) change);
        }
    }

    /**
     * Find events from the search field need no handling here; only objectChanged fills the form.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Empties the lot table and all five value fields, leaving the grade table's rows in place.
     */
    private void clearDados() {
        tblLote.clearTable();
        txtEstMaximo.clear();
        txtEstMinimo.clear();
        txtLocalizacao.clear();
        txtQtdEstoque.clear();
        txtUnidadeMedida.clear();
    }

    /**
     * Runs for each item event of either radio button and reloads the balances for whatever
     * product the search field currently holds, cast to Produto. If the field holds none,
     * buscarValoresproduto returns at once.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        buscarValoresproduto((Produto) pnlProduto.getCurrentObject());
    }

    /**
     * Replaces only the grade table's column model, building it from the location check box's
     * current state. The table model and its rows stay in place.
     */
    private void mostrarLocalizacao(boolean selected) {
        tblGradesProduto.setColumnModel(new ConsultaGradeProdutoColumnModel(chkExibirLocalizacaoProd.isSelected()));
    }
}
