// Stand-in for Borland dbswing (outside code no registry serves): only the members this project calls.
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Tool bar that moves through, edits, saves and reloads the rows of a data set. */
public class JdbNavToolBar extends JToolBar implements ChangeListener {
	/** Button states for setButtonStateDitto (2 disables the button). */
	public static final int HIDDEN = 1;
	public static final int SHOWN = 3;

	private int dittoState = HIDDEN;
	private DataSet dataSet;
	private boolean autoDetect;
	private final JButton firstButton = button("|<", Res.get(5, "First row"));
	private final JButton priorButton = button("<", Res.get(6, "Prior row"));
	private final JButton nextButton = button(">", Res.get(7, "Next row"));
	private final JButton lastButton = button(">|", Res.get(8, "Last row"));
	private final JButton insertButton = button("+", Res.get(9, "Insert row"));
	private final JButton deleteButton = button("-", Res.get(10, "Delete row"));
	private final JButton dittoButton = button("\"", Res.get(13, "Copy prior row"));
	private final JButton cancelButton = button("x", Res.get(12, "Cancel row changes"));
	private final JButton saveButton = button("Save", Res.get(14, "Save changes"));
	private final JButton refreshButton = button("Refresh", Res.get(15, "Refresh data"));

	public JdbNavToolBar() {
		setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
		JButton[] buttons = { firstButton, priorButton, nextButton, lastButton, insertButton, deleteButton, dittoButton, cancelButton, saveButton, refreshButton };
		for (int i = 0; i < buttons.length; i++) {
			add(buttons[i]);
		}
		firstButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dataSet.first();
			}
		});
		priorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dataSet.prior();
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dataSet.next();
			}
		});
		lastButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dataSet.last();
			}
		});
		insertButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run(new Runnable() {
					public void run() {
						dataSet.insertRow();
					}
				});
			}
		});
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run(new Runnable() {
					public void run() {
						dataSet.deleteRow();
					}
				});
			}
		});
		dittoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run(new Runnable() {
					public void run() {
						int row = dataSet.getRow();
						for (int c = 0; row > 0 && c < dataSet.getColumnCount(); c++) {
							dataSet.setObject(row, c, dataSet.getObject(row - 1, c));
						}
					}
				});
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dataSet.cancel();
			}
		});
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run(new Runnable() {
					public void run() {
						dataSet.saveChanges();
					}
				});
			}
		});
		refreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				run(new Runnable() {
					public void run() {
						dataSet.refresh();
					}
				});
			}
		});
		stateChanged(null);
	}

	private static JButton button(String text, String tip) {
		JButton button = new JButton(text);
		button.setToolTipText(tip);
		button.setFocusable(false);
		return button;
	}

	private void run(Runnable action) {
		try {
			action.run();
		} catch (RuntimeException e) {
			DBExceptionHandler.handleException(dataSet, this, e);
		}
	}

	public DataSet getDataSet() {
		return dataSet;
	}

	public void setDataSet(DataSet dataSet) {
		if (this.dataSet != null) {
			this.dataSet.removeNavigationListener(this);
		}
		this.dataSet = dataSet;
		if (dataSet != null) {
			dataSet.addNavigationListener(this);
		}
		stateChanged(null);
	}

	public void stateChanged(ChangeEvent event) {
		boolean has = dataSet != null;
		int row = has ? dataSet.getRow() : -1;
		int count = has ? dataSet.getRowCount() : 0;
		firstButton.setEnabled(has && row > 0);
		priorButton.setEnabled(has && row > 0);
		nextButton.setEnabled(has && row < count - 1);
		lastButton.setEnabled(has && row < count - 1);
		insertButton.setEnabled(has && dataSet.isEditable() && dataSet.isEnableInsert());
		deleteButton.setEnabled(has && dataSet.isEditable() && dataSet.isEnableDelete() && row >= 0);
		dittoButton.setVisible(dittoState != HIDDEN);
		dittoButton.setEnabled(dittoState == SHOWN && has && dataSet.isEditable() && dataSet.isEnableUpdate() && row > 0);
		cancelButton.setEnabled(has && row >= 0);
		saveButton.setEnabled(has && dataSet.isEditable());
		refreshButton.setEnabled(has);
	}

	/** Shows (SHOWN), disables (DISABLED) or hides (HIDDEN) the button that copies the prior row. */
	public void setButtonStateDitto(int state) {
		dittoState = state;
		stateChanged(null);
	}

	public JButton getSaveButton() {
		return saveButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public JButton getRefreshButton() {
		return refreshButton;
	}

	public void setShowRollover(boolean rollover) {
		setRollover(rollover);
	}

	public void setAlignment(int alignment) {
		if (getLayout() instanceof FlowLayout) {
			((FlowLayout) getLayout()).setAlignment(alignment);
			revalidate();
		}
	}

	/** Remembered only: this tool bar works on the data set it is given. */
	public void setAutoDetect(boolean autoDetect) {
		// Borland's tool bar, with auto-detection on, follows the data set of whichever data-aware
		// component has the focus; this stub never reads the flag, so the bar stays on the data
		// set passed to setDataSet.
		this.autoDetect = autoDetect;
	}
}
