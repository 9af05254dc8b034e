package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import java.util.HashMap;
import java.util.Map;
import org.springframework.stereotype.Component;

/**
 * Default values a BI runs with: the session's company, user and group, and the record it is
 * printed for, each under its class name with a lower first letter (empresa, usuario, pedido...).
 */
@Component
public class CompBIDefaultParams {

    public static Map<String, Object> getDefParamsMap(Empresa empresa, Usuario usuario, Grupo grupoUsuarios, Object[] objetos) {
        Map<String, Object> values = new HashMap<>();
        values.put("empresa", empresa);
        values.put("usuario", usuario);
        values.put("grupoUsuario", grupoUsuarios);
        if (objetos != null) {
            for (Object o : objetos) {
                if (o != null) {
                    values.put(getNome(o.getClass()), o);
                }
            }
        }
        return values;
    }

    /**
     * Points the BI's additional data of the record's class at the record, and adds the record to
     * the values; the BI's conditions read their dynamic values from these.
     */
    public void buildDefValuesParams(BusinessIntelligence bi, Map<String, Object> repo, Object objeto) {
        if (bi == null || objeto == null) {
            return;
        }
        repo.put(getNome(objeto.getClass()), objeto);
        Long id;
        try {
            id = ToolReflections.getIdValueFromVOModel(objeto);
        } catch (ExceptionReflection | ClassCastException ex) {
            return;
        }
        for (DadoAdicionalBI d : bi.getDadosAdicionalBI()) {
            if (d.getClasseParametro() != null && isClasse(objeto.getClass(), d.getClasseParametro())) {
                d.setValorParametro(id == null ? null : id.toString());
            }
        }
    }

    private static boolean isClasse(Class c, String classe) {
        for (Class k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            if (k.getName().equals(classe) || k.getSimpleName().equals(classe)) {
                return true;
            }
        }
        return false;
    }

    private static String getNome(Class c) {
        String name = c.getSimpleName();
        if (name.contains("$")) {
            name = c.getSuperclass().getSimpleName();
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
