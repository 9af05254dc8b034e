/*
 * JPA entity for TIPO_VALOR_TITULOS_TITULOS that pairs one Titulo with one TipoValoresTitulos and
 * an amount. Its titulo field is the owning side of Titulo.tipoValoresTitulosTitulos, so the
 * foreign key ID_TITULO is written from this field, not from the title's list. Identity rests on
 * the generated key.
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
@Table(name = "TIPO_VALOR_TITULOS_TITULOS")
public class TipoValoresTitulosTitulos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_VALOR_TITULOS_TITULOS")
    @SequenceGenerator(name = "GEN_TIPO_VALOR_TITULOS_TITULOS", sequenceName = "GEN_TIPO_VALOR_TITULOS_TITULOS", allocationSize = 1)
    @Column(name = "ID_TIPO_VALOR_TITULOS_TITULOS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_VALORES_TITULOS")
    private TipoValoresTitulos tipoValoresTitulos;

    /**
     * Boxed Double, so the amount is null until set rather than 0.
     */
    private Double valor;

    /**
     * Setting this is what links the row to a title: adding the row to the title's list without
     * calling setTitulo saves it through the cascade with ID_TITULO left empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoValoresTitulos getTipoValoresTitulos() {
        return tipoValoresTitulos;
    }

    public void setTipoValoresTitulos(TipoValoresTitulos tipoValoresTitulos) {
        this.tipoValoresTitulos = tipoValoresTitulos;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances without a key equal only themselves, whatever title and amount they hold.
        if (!(obj instanceof TipoValoresTitulosTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoValoresTitulosTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the linked title through Titulo.toString, which is that title's key: a title with
        // key 42 gives "42", and no title gives "null".
        return String.valueOf(titulo);
    }
}
