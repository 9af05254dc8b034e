/*
 * Maps one city assigned to a work location, as a join row between Cidade and
 * LocalTrabalhoColaborador. This side owns the link to the location: the
 * ID_LOCAL_TRABALHO_COLABORADOR column is written from localTrabalhoColaborador, and the
 * location's cities list only cascades saves and deletes. Both references load lazily. Equality
 * and hashing use the id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LOCAL_TRABALHO_COLAB_CIDADE")
public class LocalTrabalhoColaboradorCidade implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCAL_TRABALHO_COLAB_CIDADE")
    @SequenceGenerator(name = "GEN_LOCAL_TRABALHO_COLAB_CIDADE", sequenceName = "GEN_LOCAL_TRABALHO_COLAB_CIDADE", allocationSize = 1)
    @Column(name = "ID_LOCAL_TRABALHO_COLAB_CIDADE")
    private Long identificador;

    /**
     * Not cascaded: the city must already be saved, and deleting this row leaves the city in
     * place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    /**
     * Set this to the location whose cities list holds this row; otherwise the row's foreign key
     * stays empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_TRABALHO_COLABORADOR")
    private LocalTrabalhoColaborador localTrabalhoColaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public LocalTrabalhoColaborador getLocalTrabalhoColaborador() {
        return localTrabalhoColaborador;
    }

    public void setLocalTrabalhoColaborador(LocalTrabalhoColaborador localTrabalhoColaborador) {
        this.localTrabalhoColaborador = localTrabalhoColaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row without an id equals only itself, so the same city added twice before saving gives
        // two unequal rows.
        if (!(obj instanceof LocalTrabalhoColaboradorCidade) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalTrabalhoColaboradorCidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until saved, so the hash changes at the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
