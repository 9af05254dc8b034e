/*
 * Maps a LEITURA_ARQUIVO_PONTO row to an entity that belongs to an Empresa and a
 * PeriodoFolhaPagamento and owns a list of PontoColaborador children that are saved and deleted
 * with it. The identifier comes from a database sequence, and equals, hashCode and toString rest
 * on it alone, so two distinct unsaved instances never compare equal.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "LEITURA_ARQUIVO_PONTO")
public class LeituraArquivoPonto implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1 the provider draws one value from GEN_LEITURA_ARQUIVO_PONTO per
     * insert instead of reserving a block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LEITURA_ARQUIVO_PONTO")
    @SequenceGenerator(name = "GEN_LEITURA_ARQUIVO_PONTO", sequenceName = "GEN_LEITURA_ARQUIVO_PONTO", allocationSize = 1)
    @Column(name = "ID_LEITURA_ARQUIVO_PONTO")
    private Long identificador;

    /**
     * Optimistic-lock version: the provider compares it on update and fails the write if another
     * transaction changed the row first.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Holds date and time; nothing here fills it, so it stays null unless the caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazy: the Empresa is loaded on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO")
    private PeriodoFolhaPagamento periodo;

    /**
     * The PontoColaborador.leituraArquivoPonto field owns this link, so a child appended here gets
     * its foreign key only if that field is also set; removing a child from the list deletes its
     * row.
     */
    @OneToMany(mappedBy = "leituraArquivoPonto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PontoColaborador> pontoColaborador = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public PeriodoFolhaPagamento getPeriodo() {
        return periodo;
    }

    public void setPeriodo(PeriodoFolhaPagamento periodo) {
        this.periodo = periodo;
    }

    public List<PontoColaborador> getPontoColaborador() {
        return pontoColaborador;
    }

    public void setPontoColaborador(List<PontoColaborador> pontoColaborador) {
        this.pontoColaborador = pontoColaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false for any other reference; instanceof also accepts
        // subclass instances, and the other side's id is read through its getter.
        if (!(obj instanceof LeituraArquivoPonto) || identificador == null) {
            return false;
        }
        return identificador.equals(((LeituraArquivoPonto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, so the hash changes once the row is saved; an unsaved
        // instance already in a hash-based set stays under its old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields just the id, or the text "null" before the first save.
        return String.valueOf(identificador);
    }
}
