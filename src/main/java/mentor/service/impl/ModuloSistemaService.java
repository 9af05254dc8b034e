/*
 * Fills a Swing tree root from a system module's node tree and copies identifiers onto the tree's
 * node objects. inicializarMenuModUsuarios seeds the root with the module's child node, then
 * migraDados walks down, adding one tree node per child node. The recursion descends only into
 * children that have children of their own.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.NodoModulo;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.dao.BaseDAO;
import mentor.service.Service;
import mentor.service.impl.grupousuarios.GrupoUsuarioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ModuloSistemaService extends Service {
	
	public static final String INICIALIZAR_MENU_MOD_USUARIOS = "inicializarMenuModUsuarios";
	
	public Object inicializarMenuModUsuarios(CoreRequestContext request) throws ExceptionService{
		ModuloSistema grupo = (ModuloSistema) request.getAttribute("grupo");
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) request.getAttribute("root");		
		// The root's user object is the same node passed to migraDados, so the first equality
		// check below always passes when the node has a nodo.
		root.setUserObject(grupo.getNodoModChild());
		migraDados(root, grupo.getNodoModChild());
		return grupo;
	}
	
	private void migraDados(DefaultMutableTreeNode df, NodoModulo ng) {		
		NodoModulo atual = (NodoModulo) df.getUserObject();
		// Recursion stops silently when either side or its nodo is missing, or when the two nodes
		// differ.
		if(atual == null || ng == null){
			return;
		}
		if(atual.getNodo() == null || ng.getNodo() == null){
			return;
		}
		if(!atual.getNodo().equals(ng.getNodo()))
			return;		
		atual.setIdentificador(ng.getIdentificador());
		try {
			// A failed initialize is logged at SEVERE and the walk goes on with the children
			// already loaded.
			initialize(BaseDAO.GENERIC_DAO, ng, 1);
		} catch (ExceptionService ex) {
			Logger.getLogger(GrupoUsuarioService.class.getName()).log(Level.SEVERE, null, ex);
		}
		for (Object o : ng.getNodoModulo()) {
			// Every child, null included, becomes a tree node; only non-null children with a
			// non-empty child list are visited recursively.
			DefaultMutableTreeNode filho = new DefaultMutableTreeNode(o);
			df.add(filho);
			if (o != null) {				
				if (((NodoModulo) o).getNodoModulo() != null) {
					if (((NodoModulo) o).getNodoModulo().size() > 0) {
						migraDados(filho, (NodoModulo) o);
					}
				}
			}
		}
	}
	
}
