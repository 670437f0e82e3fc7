package io.norvaza.vlcdoubletap.overlay
