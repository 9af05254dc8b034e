/*
 * Lays out the ten columns for editing the signers of a SPED accounting file, in the order read by
 * AssinanteArqSpedTableModel. The function and UF columns get combo editors loaded from their DAOs
 * when the model is built. The function list can be narrowed when the file is a substitute. If
 * either load fails, the error is logged and its message shown, and that helper returns null
 * instead of a column.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class AssinanteArqSpedColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(AssinanteArqSpedColumnModel.class);

    /**
     * substituicao must not be null, because criaColunaFuncoes unboxes it in an if condition.
     */
    public AssinanteArqSpedColumnModel(Boolean substituicao) {
        addColumn(criaColuna(0, 30, true, "Nome do Assinante"));
        addColumn(criaColuna(1, 20, true, "CPF"));
        addColumn(criaColuna(2, 20, true, "CRC"));
        addColumn(criaColunaFuncoes(substituicao));
        addColumn(criaColuna(4, 20, true, "Telefone"));
        addColumn(criaColuna(5, 20, true, "Email"));
        addColumn(criaColunaUF());
        addColumn(criaColuna(7, 20, true, "Data Validade CRC"));
        addColumn(criaColuna(8, 20, true, "Responsável Empresa"));
        addColumn(criaColuna(9, 20, true, "Nr. Seq. CRC (UF/Ano/Numero)"));
    }

    private TableColumn criaColunaFuncoes(Boolean substituicao) {
        try {
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getDAOFuncaoAssinanteSped());
            List funcoes = new ArrayList();
            // With substituicao true, only codes 910 and 920 are offered; for example, a list
            // holding 900, 910 and 920 shrinks to 910 and 920. Because the table model unlocks CRC
            // fields only for 900 and 910, 910 is then the only choice that allows them. With
            // substituicao false, the full list is used as is.
            if (substituicao) {
                for (Object o : lista) {
                    FuncaoAssinanteSped f = (FuncaoAssinanteSped) o;
                    if (f.getCodigo().equals("910") || f.getCodigo().equals("920")) {
                        funcoes.add(f);
                    }
                }
            } else {
                funcoes = lista;
            }
            ContatoComboBox combo = new ContatoComboBox(funcoes.toArray());

            // Index 3 ties this column to the table model's function column, which casts the
            // edited value to FuncaoAssinanteSped.
            TableColumn column = new TableColumn(3, 50, new ContatoTableCellRenderer(), new DefaultCellEditor(combo));
            column.setHeaderValue("Função");
            return column;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    private TableColumn criaColunaUF() {
        try {
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            ContatoComboBox combo = new ContatoComboBox(model);

            // Index 6 matches the table model's UF CRC column, which casts the selected item to
            // UnidadeFederativa.
            TableColumn column = new TableColumn(6, 50, new ContatoTableCellRenderer(), new DefaultCellEditor(combo));
            column.setHeaderValue("UF CRC");
            return column;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }

    }

}
