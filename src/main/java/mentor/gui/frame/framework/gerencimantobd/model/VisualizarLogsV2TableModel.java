/*
 * Read-only table model for the list of user action logs, with one DTOLogAcoesUsuario per row
 * spread over seven columns. getValueAt reads most fields straight from the DTO, formats the log
 * date as text and maps the operation code through EnumConstLogAcoesUsuarioOp. For the user name
 * column it gets the user from ServiceUsuarioImpl through the application context and keeps each
 * user it finds in a map, so repainting does not query the service again for a user already seen.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import com.touchcomp.basementor.constants.enums.logacoesusuario.EnumConstLogAcoesUsuarioOp;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.usuario.ServiceUsuarioImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.touchvomodel.vo.logacoesusuario.web.DTOLogAcoesUsuario;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class VisualizarLogsV2TableModel extends StandardTableModel {

    /**
     * Lives as long as this model and nothing is ever removed, so a user changed after first
     * display keeps showing the old data until a new model is built.
     */
    private HashMap<Long, Usuario> cache = new HashMap<Long, Usuario>();

    public VisualizarLogsV2TableModel(List objects) {
        super(objects);
    }

    public VisualizarLogsV2TableModel(List objects, boolean showColunmsVisLog) {
        super(objects);
    }

    Class[] types = new Class[]{
            Long.class, Long.class, String.class, String.class, String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DTOLogAcoesUsuario vo = (DTOLogAcoesUsuario) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getIdEntidade();
            case 1:
                return vo.getIdUsuario();
            case 2:
                return this.getUsuario(vo.getIdUsuario());
            case 3:
                // Formats as day/month/four-digit year followed by 24-hour time to the second.
                return DateUtil.dateToStr(vo.getDataLog(), "dd/MM/yyyy HH:mm:ss");
            case 4:
                return EnumConstLogAcoesUsuarioOp.get(vo.getTipoOperacaoLog());
            case 5:
                return vo.getIdEntidade();
            case 6:
                return vo.getDescricao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }

    /**
     * Returns the cached user when there is one; otherwise it asks ServiceUsuarioImpl and stores
     * the answer. A null answer is stored too, but it reads back as a miss, so that id is looked
     * up again on every call.
     */
    private Object getUsuario(Long idUsuario){
        Usuario u = cache.get(idUsuario);
        if(u == null){
            u = Context.get(ServiceUsuarioImpl.class).get(idUsuario);
            cache.put(idUsuario, u);
        }
        return u;
    }
}
