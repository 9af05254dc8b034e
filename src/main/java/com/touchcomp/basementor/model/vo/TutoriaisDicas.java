/*
 * Maps one row of TUTORIAIS_DICAS to a JPA entity that holds a list of TutoriaisDicasItem rows and
 * points at one ServidorFTP. The foreign key for the list sits in each item's own tutoriaisDicas
 * field, so both sides must be set for a link to be saved. Persisting, merging or deleting the
 * parent carries over to its items. Equality and hashing rest on the sequence-generated id alone.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TUTORIAIS_DICAS")
public class TutoriaisDicas implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each persist take exactly one value from GEN_TUTORIAIS_DICAS, with
     * no block of values reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TUTORIAIS_DICAS")
    @SequenceGenerator(name = "GEN_TUTORIAIS_DICAS", sequenceName = "GEN_TUTORIAIS_DICAS", allocationSize = 1)
    @Column(name = "ID_TUTORIAIS_DICAS")
    private Long identificador;

    /**
     * This is the inverse side of the link, so adding an item here without calling its
     * setTutoriaisDicas leaves its ID_TUTORIAIS_DICAS unset. Because of orphanRemoval, an item
     * removed from this list has its row deleted when the change is flushed.
     */
    @OneToMany(mappedBy = "tutoriaisDicas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TutoriaisDicasItem> itens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_FTP")
    private ServidorFTP servidorFTP;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<TutoriaisDicasItem> getItens() {
        return itens;
    }

    public void setItens(List<TutoriaisDicasItem> itens) {
        this.itens = itens;
    }

    public ServidorFTP getServidorFTP() {
        return servidorFTP;
    }

    public void setServidorFTP(ServidorFTP servidorFTP) {
        this.servidorFTP = servidorFTP;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, so two new entities never collapse
        // into one entry in a set. Its hash below is 0 until the sequence assigns the id.
        if (!(obj instanceof TutoriaisDicas) || identificador == null) {
            return false;
        }
        return identificador.equals(((TutoriaisDicas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
