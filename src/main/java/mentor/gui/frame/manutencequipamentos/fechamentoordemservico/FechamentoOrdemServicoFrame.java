package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementorservice.service.impl.ordemservico.ServiceOrdemServicoImpl;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JComponent;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Closing of a maintenance work order: the order, the closing date, the observations and whether
 * the order is closed by it; a closed order cannot take new records. The work order screen shows
 * the closing of its order read-only.
 */
public class FechamentoOrdemServicoFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlOrdemServico;
    private ContatoDateTextField txtDataFechamento;
    private ContatoCheckBox chcOsFechada;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtConsumoAtivo;

    public FechamentoOrdemServicoFrame() {
        initComponents();
        pnlOrdemServico.setBaseDAO(CoreDAOFactory.getInstance().getDAO(OrdemServico.class));
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        pnlOrdemServico = new SearchEntityFrame();
        pnlOrdemServico.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordem de Serviço"));
        txtDataFechamento = new ContatoDateTextField();
        chcOsFechada = new ContatoCheckBox();
        chcOsFechada.setText("Fechar a Ordem de Serviço");
        txtObservacao = new ContatoTextField();
        txtConsumoAtivo = new ContatoTextField();
        txtConsumoAtivo.setReadOnly();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 100);
        addComponent(pnlOrdemServico, 2, 0);
        addField("Data Fechamento", txtDataFechamento, 3, 100);
        addComponent(chcOsFechada, 5, 0);
        addField("Observação", txtObservacao, 6, 500);
        addField("Consumo de Ativo", txtConsumoAtivo, 8, 250);
        addComponent(new ContatoLabel(), 10, 1);
    }

    private void addField(String label, JComponent field, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, y, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(field, y + 1, 0);
    }

    private void addComponent(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlOrdemServico.setAndShowCurrentObject(vo.getOrdemServico());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            chcOsFechada.setSelectedFlag(vo.getOsFechada());
            txtObservacao.setText(vo.getObservacao());
            txtConsumoAtivo.setText(vo.getConsumoAtivo() != null ? vo.getConsumoAtivo().toString() : null);
        }
    }

    @Override
    public void screenToCurrentObject() {
        FechamentoOrdemServico vo = currentObject instanceof FechamentoOrdemServico ? (FechamentoOrdemServico) currentObject : new FechamentoOrdemServico();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setOrdemServico((OrdemServico) pnlOrdemServico.getCurrentObject());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setOsFechada(chcOsFechada.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }
        currentObject = vo;
    }

    /**
     * Saves the closing and, when it closes the order, marks the order as closed and links it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
        OrdemServico os = vo.getOrdemServico();
        os.setFechamentoOrdemServico(vo);
        if (vo.getOsFechada() != null && vo.getOsFechada() == 1) {
            os.setStatus(EnumConstStatusOrdemServico.FECHADA.getValue());
        }
        vo.setOrdemServico(getBean(ServiceOrdemServicoImpl.class).saveOrUpdate(os));
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(FechamentoOrdemServico.class);
    }

    @Override
    public void getFirstFocus() {
        pnlOrdemServico.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataFechamento.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
        if (!TextValidation.validateRequired(vo.getOrdemServico())) {
            DialogsHelper.showError("Informe a Ordem de Serviço!");
            pnlOrdemServico.requestFocus();
            return false;
        }
        if (EnumConstStatusOrdemServico.CANCELADO.getValue().equals(vo.getOrdemServico().getStatus())) {
            DialogsHelper.showError("Não é possível fechar uma Ordem de Serviço cancelada!");
            pnlOrdemServico.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataFechamento())) {
            DialogsHelper.showError("Informe a Data de Fechamento!");
            txtDataFechamento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Embedded in the work order screen: the order is the one that screen shows.
     */
    public void setFieldsForOSFrame() {
        pnlOrdemServico.setVisible(false);
    }

    public void setFechamentoForOSFrame(FechamentoOrdemServico fechamento) {
        currentObject = fechamento;
        currentObjectToScreen();
    }
}
