/*
 * Stores a described set of ItemParametrizacaoEventosExcel rows. The items own the link through
 * their parametrizacao field and are saved, merged and deleted together with this parent. Equality
 * uses the generated key, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PARAM_EVENTOS_EXCEL")
public class ParametrizacaoEventosExcel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_EVENTOS_EXCEL")
    @SequenceGenerator(name = "GEN_PARAM_EVENTOS_EXCEL", sequenceName = "GEN_PARAM_EVENTOS_EXCEL", allocationSize = 1)
    @Column(name = "ID_PARAM_EVENTOS_EXCEL")
    private Long identificador;

    /**
     * Limited to 250 characters in the mapped column. The class itself does not trim or check the
     * length.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * An item needs its parametrizacao field set to this object for the foreign key to be written.
     * Dropping an item from the list deletes its row.
     */
    @OneToMany(mappedBy = "parametrizacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemParametrizacaoEventosExcel> itensEventos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ItemParametrizacaoEventosExcel> getItensEventos() {
        return itensEventos;
    }

    public void setItensEventos(List<ItemParametrizacaoEventosExcel> itensEventos) {
        this.itensEventos = itensEventos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved parent with a null key equals only itself.
        if (!(obj instanceof ParametrizacaoEventosExcel) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoEventosExcel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before a key exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao unchanged, so a null description gives null rather than the text
        // "null".
        return descricao;
    }
}
