package com.touchcomp.basementorbinary.service.impl.arqfotositemchecklist;

import com.touchcomp.basementorbinary.model.ArqFotosItemCheckList;
import com.touchcomp.basementorbinary.service.ServiceBinaryGenericImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceBinaryArqFotosItemCheckListImpl extends ServiceBinaryGenericImpl<ArqFotosItemCheckList> {

    public ServiceBinaryArqFotosItemCheckListImpl() {
        super(ArqFotosItemCheckList.class);
    }

    /** Photos of a checklist item, in the order they were added. */
    public List<ArqFotosItemCheckList> getArqFotosItemCheckList(Long idCheckListItem) {
        return list("from ArqFotosItemCheckList a where a.idCheckListItem = :id order by a.identificador", "id", idCheckListItem);
    }

    /** Removes a stored photo; one never saved needs nothing. */
    @Override
    public void delete(ArqFotosItemCheckList foto) {
        if (foto.getIdentificador() != null) {
            super.delete(foto);
        }
    }
}
