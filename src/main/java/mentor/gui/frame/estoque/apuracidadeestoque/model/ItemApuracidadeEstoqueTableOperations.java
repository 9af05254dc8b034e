/*
 * Supplies the MentorTable hooks for the stock accuracy item table. When objects are dropped into
 * the table, transformObject turns them into ItemApuracidadeEstoque rows. New rows for GradeCor
 * values are built with the date and stock centre taken from the owning frame. validateObjects
 * then discards items whose grade and lote are already in the table, while initializeTableObjects
 * passes lists through untouched.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.acuracidadeestoque.CompAcuracidadeEstoque;
import com.touchcomp.basementorspringcontext.Context;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.frame.estoque.apuracidadeestoque.ApuracidadeEstoqueFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class ItemApuracidadeEstoqueTableOperations implements TableObjectInitializer, TableObjectTransformer, TableValidationListener {

    private static ItemApuracidadeEstoqueTableOperations instance;
    private static final TLogger logger = TLogger.get(ItemApuracidadeEstoqueTableOperations.class);
    /**
     * The frame that supplies the accuracy date and stock centre for items built here.
     */
    ApuracidadeEstoqueFrame apuracidadeEstoque;

    public ItemApuracidadeEstoqueTableOperations(ApuracidadeEstoqueFrame apuracidadeEstoque) {
        this.apuracidadeEstoque = apuracidadeEstoque;
    }

    /**
     * Returns the list unchanged; transformObject routes the items it builds through here.
     */
    @Override
    public List<Object> initializeTableObjects(Component source, List<Object> tableObjects) {
        return tableObjects;

    }

    /**
     * Accepts two kinds of incoming object: maps that carry a ready list of items under ITENS, and
     * GradeCor values, each of which becomes a new item. A failure on one object is logged, and
     * only that object is skipped.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        List itens = new ArrayList();
        Date data = (Date) ((MentorTable) source).getTableAttribute("data");
        CentroEstoque centroEstoque = (CentroEstoque) ((MentorTable) source).getTableAttribute("CENTROESTOQUE");
        for (Object object : objects) {
            try {
                if (object instanceof HashMap) {
                    itens.addAll((List) ((HashMap) object).get("ITENS"));
                } else if (object instanceof GradeCor) {
                    itens.add(buildItemApuracidadeEstoque((GradeCor) object));
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
        // When nothing was built, for example because the incoming objects are already items,
        // isItensApuracidade decides what passes.
        if (!itens.isEmpty())
            return initializeTableObjects(source, itens);
        return isItensApuracidade(objects);
    }

    /**
     * Removes incoming items whose GradeCor and lote equal an item already in the table. Iterating
     * a copy lets removal from objects happen inside the loop. Existing rows need a non-null
     * GradeCor; the lote may be null.
     */
    @Override
    public List validateObjects(Component source, List<Object> objects) {
        for (Object object : new ArrayList<>(objects)) {
            ItemApuracidadeEstoque toAdd = (ItemApuracidadeEstoque) object;

            for (Object obj : ((MentorTable) source).getObjects()) {
                ItemApuracidadeEstoque toCompare = (ItemApuracidadeEstoque) obj;
                // Objects.equals lets two items that both lack a lote match each other.
                if (toCompare.getGradeCor().equals(toAdd.getGradeCor()) && (Objects.equals(toCompare.getLoteFabricacao(), toAdd.getLoteFabricacao()))) {
                    objects.remove(toAdd);
                }
            }
        }
        return objects;
    }

    /**
     * Returns the whole input list as it is once any element is an ItemApuracidadeEstoque;
     * otherwise it returns an empty list, so nothing is added.
     */
    private List<ItemApuracidadeEstoque> isItensApuracidade(List objects) {
        for (Object object : objects) {
            if (object instanceof ItemApuracidadeEstoque) {
                return (List<ItemApuracidadeEstoque>) objects;
            }
        }
        return new ArrayList<>();

    }

    /**
     * Creates the item through the CompAcuracidadeEstoque component obtained from Context. It
     * passes the grade, 0.0, null, the frame's stock centre, the logged-in empresa and the frame's
     * accuracy date. An ExceptionService propagates to transformObject, which logs it.
     */
    private ItemApuracidadeEstoque buildItemApuracidadeEstoque(GradeCor gradeCor) throws ExceptionService {
        Date dataAcuracidade = apuracidadeEstoque.getDataAcuracidade();
        CentroEstoque centroEstoque = apuracidadeEstoque.getCentroEstoque();
        CompAcuracidadeEstoque comp = Context.get(CompAcuracidadeEstoque.class);
        return comp.newItemApuracidadeEstoque(gradeCor, 0.0, null, centroEstoque, StaticObjects.getLogedEmpresa(), dataAcuracidade);
    }
}
